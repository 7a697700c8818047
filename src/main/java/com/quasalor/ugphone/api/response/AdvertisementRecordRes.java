/*
 * Gson target for an advertisement record; with no @SerializedName, each JSON key must match a
 * field name exactly, snake_case included.
 */
package com.quasalor.ugphone.api.response;

public class AdvertisementRecordRes {
    public String auth_key;
    public int now;
    public int total;
    public int available;

    public String empty_str;
    public String str;

    public int advertisement_type;
    public String img;
        public String points;

    public String success_tips;
}
