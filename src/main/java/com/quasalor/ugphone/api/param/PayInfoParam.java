/*
 * Plain holder with public fields for billing and contact details (names, address, city, state,
 * zip, email, phone, document, country code and a support key), assigned directly with no
 * accessors.
 */
package com.quasalor.ugphone.api.param;

public class PayInfoParam {
    public String address;
    public String city;
    public String country_code;
    public String document;
    public String email;
    public String first_name;
    public String last_name;
    public String name;
    public String phone;
    public String state;
    public String support_key;
    public String zip_code;
}
