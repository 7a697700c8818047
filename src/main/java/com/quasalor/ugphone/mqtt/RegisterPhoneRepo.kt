/*
 * Keeps registered phone numbers in the shared UserManager list, not in a database, so saving,
 * loading, clearing and lookup all act on that one list.
 */
package com.quasalor.ugphone.mqtt

import android.text.TextUtils
import com.quasalor.ugphone.base.UserManager

object RegisterPhoneRepo {
    var settingsDao: MQSettingsDao? = null
    //清除已保存的注册手机号
    fun clearPhoneEntries(){
        UserManager.getInstance().clearRegisterPhones()
    }
    fun isPhoneRegistered(phone: String): Boolean {
        val entryList = loadPhoneEntries()
        // A null or empty list means nothing is registered; otherwise this is an exact string
        // match against each stored number.
        return !entryList.isNullOrEmpty() && entryList.any {
            TextUtils.equals(it.phone, phone)
        }
    }

    fun savePhoneEntry(phoneEntry: RegisterPhoneEntry) {
        UserManager.getInstance().addRegisterPhone(phoneEntry)
    }

    fun loadPhoneEntries(): MutableList<RegisterPhoneEntry>? {
        return UserManager.getInstance().registerPhoneList
    }

}
