/*
 * Gives a picker wheel one hour option: the wheel shows hourStr, while hours holds the number.
 */
package com.quasalor.ugphone.ui.bean

import com.contrarywind.interfaces.IPickerViewData

data class ShareHoursBean(
    var hourStr:String,
    var hours:Int,
):IPickerViewData{
    override fun getPickerViewText(): String {
        return hourStr
    }
}
