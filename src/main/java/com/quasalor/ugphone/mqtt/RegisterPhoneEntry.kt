/*
 * Room entity for the register_phone table, one row per phone number; an id of 0 lets Room assign
 * one on insert.
 */
package com.quasalor.ugphone.mqtt

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "register_phone")
data class RegisterPhoneEntry(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    @ColumnInfo(name = "phone")
    var phone: String? = null,
) {
    override fun toString(): String {
        return "RegisterPhoneEntry(id=$id, phone=$phone)"
    }
}
