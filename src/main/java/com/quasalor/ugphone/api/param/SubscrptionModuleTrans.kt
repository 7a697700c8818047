/*
 * Holds nineteen nullable string fields and no logic. As a data class, it gets value-based equals,
 * hashCode, copy and toString.
 */
package com.quasalor.ugphone.api.param

/**
 * No field has a default, so every constructor call must pass all nineteen values, with null where
 * a value is absent.
 */
data class SubscrptionModuleTrans(
    val sub_switch: String?,
    val sub_btn: String?,
    val open_status_desc: String?,
    val close_status_desc: String?,
    val unsupport_status_desc: String?,
    val cancel_anytime: String?,
    val google_subscription_title: String?,
    val google_subscription_desc_1: String?,
    val google_subscription_desc_2: String?,
    val wallet_subscription_desc: String?,
    val subscription_manage: String?,
    val google_tab: String?,
    val wallet_tab: String?,
    val cancel_sub: String?,
    val keep_sub: String?,
    val cancel_sub_title: String?,
    val cancel_sub_content: String?,
    val search_desc: String?,
    val empty_sub_order: String?,
)
