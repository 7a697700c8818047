/*
 * Holds an idc_id, an idc_name and an int rank that stays 0 unless set. With no annotations, any
 * name-based JSON mapping matches keys to the field names as they stand.
 */
package com.quasalor.ugphone.api.response;

public class RoomItemResponse {
    private String idc_id;
    private String idc_name;
    private int rank;

    public String getIdc_id() {
        return idc_id;
    }

    public String getIdc_name() {
        return idc_name;
    }

    public int getRank() {
        return rank;
    }

    public void setIdc_id(String idc_id) {
        this.idc_id = idc_id;
    }

    public void setIdc_name(String idc_name) {
        this.idc_name = idc_name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
