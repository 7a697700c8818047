/*
 * Carries 22 optional strings and lets the whole set pass through an Android Parcel, for example
 * inside an Intent or Bundle. writeToParcel flattens the strings in one fixed sequence.
 * CREATOR.createFromParcel rebuilds an instance by calling the Parcel constructor, which reads
 * them back in that same sequence. The only thing the two sides share is the parcel's read
 * position, so the matching write and read order is the whole contract between them.
 */
package com.quasalor.ugphone.api.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property defaults to null, so an instance built from a partial set of values keeps the
 * missing ones as null rather than empty text.
 */
data class ResetPwdTextRes(
    val reset_pw: String? = null,
    val reset_pw_tips: String? = null,
    val verify_email_tips: String? = null,
    val reset_pw_error: String? = null,
    val old_password_not_empty: String? = null,
    val new_password_not_empty: String? = null,
    val new_password_not_same: String? = null,
    val set_login_password: String? = null,
    val verify_email: String? = null,
    val verify_code_email: String? = null,
    val input_old_pw: String? = null,
    val new_password: String? = null,
    val new_password_placeholder: String? = null,
    val re_new_password: String? = null,
    val re_new_password_placeholder: String? = null,
    val email_placeholder: String? = null,
    val email_code_placeholder: String? = null,
    val forget_password: String? = null,
    val get_verify_code: String? = null,
    val password_tips: String? = null,
    val confirm: String? = null,
    val confirm_modify: String? = null
) : Parcelable {
    // Reads the fields in the same order writeToParcel writes them
    constructor(parcel: Parcel) : this(
        reset_pw = parcel.readString(),
        reset_pw_tips = parcel.readString(),
        verify_email_tips = parcel.readString(),
        reset_pw_error = parcel.readString(),
        verify_email = parcel.readString(),
        verify_code_email = parcel.readString(),
        input_old_pw = parcel.readString(),
        new_password = parcel.readString(),
        new_password_placeholder = parcel.readString(),
        re_new_password = parcel.readString(),
        re_new_password_placeholder = parcel.readString(),
        forget_password = parcel.readString(),
        get_verify_code = parcel.readString(),
        password_tips = parcel.readString(),
        confirm = parcel.readString(),
        confirm_modify = parcel.readString(),
        email_placeholder = parcel.readString(),
        email_code_placeholder = parcel.readString(),
        old_password_not_empty = parcel.readString(),
        new_password_not_empty = parcel.readString(),
        new_password_not_same = parcel.readString(),
        set_login_password = parcel.readString()
    ) {
    }

    /**
     * Writes 22 strings in a fixed order that the Parcel constructor reads back one by one. A
     * mismatch shifts every later value into the wrong property. old_password_not_empty,
     * new_password_not_empty, new_password_not_same and set_login_password are written after
     * all the other strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null, and readString returns it unchanged, so a property left
        // at its null default comes back as null.
        parcel.writeString(reset_pw)
        parcel.writeString(reset_pw_tips)
        parcel.writeString(verify_email_tips)
        parcel.writeString(reset_pw_error)
        parcel.writeString(verify_email)
        parcel.writeString(verify_code_email)
        parcel.writeString(input_old_pw)
        parcel.writeString(new_password)
        parcel.writeString(new_password_placeholder)
        parcel.writeString(re_new_password)
        parcel.writeString(re_new_password_placeholder)
        parcel.writeString(forget_password)
        parcel.writeString(get_verify_code)
        parcel.writeString(password_tips)
        parcel.writeString(confirm)
        parcel.writeString(confirm_modify)
        // These two are written after confirm_modify even though they are declared earlier, so
        // the constructor must also read them there.
        parcel.writeString(email_placeholder)
        parcel.writeString(email_code_placeholder)
        // To add a property, write it at one matching point here and in the constructor. Appending
        // it at the end of both lists leaves every existing position unchanged.
        parcel.writeString(old_password_not_empty)
        parcel.writeString(new_password_not_empty)
        parcel.writeString(new_password_not_same)
        parcel.writeString(set_login_password)
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are placed in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR so the Android framework can find it as the static
     * creator field it requires when unparcelling this type.
     */
    companion object CREATOR : Parcelable.Creator<ResetPwdTextRes> {
        /**
         * Delegates to the secondary constructor, which reads the parcel from its current position
         * onward.
         */
        override fun createFromParcel(parcel: Parcel): ResetPwdTextRes {
            return ResetPwdTextRes(parcel)
        }

        /**
         * Every slot starts as null; a size of 0 gives an empty array.
         */
        override fun newArray(size: Int): Array<ResetPwdTextRes?> {
            return arrayOfNulls(size)
        }
    }
}
