/*
 * Gives a picker wheel one day option: the wheel shows dayStr, while day holds the number.
 */
package com.quasalor.ugphone.ui.bean

import com.contrarywind.interfaces.IPickerViewData

data class ShareDayBean(
    var dayStr:String,
    var day:Int,
):IPickerViewData{
    override fun getPickerViewText(): String {
        return dayStr
    }
}
