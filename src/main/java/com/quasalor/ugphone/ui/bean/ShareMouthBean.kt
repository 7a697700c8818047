/*
 * Works like the day option: the picker shows dayStr, while day holds the number.
 */
package com.quasalor.ugphone.ui.bean

import com.contrarywind.interfaces.IPickerViewData

data class ShareMouthBean(
    var dayStr:String,
    var day:Int,
):IPickerViewData{
    override fun getPickerViewText(): String {
        return dayStr
    }
}
