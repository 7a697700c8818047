/*
 * Wraps the country list that is read from the "list" key.
 */
package com.quasalor.ugphone.api.response;

import java.util.ArrayList;

public class PayCountriesRes {

    public ArrayList<PayCountriesItem> list;

}
