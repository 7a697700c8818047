/*
 * Gives a picker wheel one minute option: the wheel shows minuteStr, while minute holds the
 * number.
 */
package com.quasalor.ugphone.ui.bean

import com.contrarywind.interfaces.IPickerViewData

data class ShareMinuteBean(
    var minuteStr:String,
    var minute:Int,
):IPickerViewData{
    override fun getPickerViewText(): String {
        return minuteStr
    }
}
