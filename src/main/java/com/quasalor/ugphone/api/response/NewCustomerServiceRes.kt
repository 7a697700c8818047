/*
 * Groups customer service and community entries; only the tutorial link may be null.
 */
package com.quasalor.ugphone.api.response

data class NewCustomerServiceRes(
    val str: StrCustomer,
    val customer_service: List<CustomerServiceItem>,
    val community: List<CustomerServiceItem>,
    val product_tutorial_url: String?,
)
