/*
 * Five nullable labels for customer service, community, contact, about and user-guide entries.
 */
package com.quasalor.ugphone.api.response

data class StrCustomer(
    val customer_service: String?,
    val community: String?,
    val contact_us: String?,
    val about_us: String?,
    val user_guide: String?
)
