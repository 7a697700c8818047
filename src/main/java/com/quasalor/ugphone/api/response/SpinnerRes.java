/*
 * Wraps the list of SpinnerItem entries read from the "list" key.
 */
package com.quasalor.ugphone.api.response;

import java.util.List;

public class SpinnerRes {


    public List<SpinnerItem> list;

}
