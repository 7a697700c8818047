/*
 * Holds a country code, and change_service_lang defaults to 1 when omitted.
 */
package com.quasalor.ugphone.api.response

data class LanguageItem(
    var countryCode: String?,
    var change_service_lang: Int? = 1
)
