/*
 * Gson target for one notice entry with its time, text, points and read flag; the @Nullable marks
 * are annotations only and check nothing at run time.
 */
package com.quasalor.ugphone.api.response;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class NoticeItem {

    @Nullable
    @SerializedName("create_time")
    private String create_time;

    @Nullable
    @SerializedName("info")
    private Info info;

    @Nullable
    @SerializedName("notice_str")
   private String notice_str;

    @SerializedName("point_type")
    private int point_type;

    /**
     * points is a string beside the int point_type, and nothing converts between them.
     */
    @Nullable
    @SerializedName("points")
    private String points;

    /**
     * Starts at 1, and Gson keeps initial values for keys it does not find, so an entry without
     * is_read reads as 1, not 0.
     */
    @SerializedName("is_read")
    private int is_read = 1;

    @Nullable
    public final String getCreate_time() {
        return this.create_time;
    }

    @Nullable
    public final Info getInfo() {
        return this.info;
    }

    @Nullable
    public final String getNotice_str() {
        return this.notice_str;
    }

    public final int getPoint_type() {
        return this.point_type;
    }

    @Nullable
    public final String getPoints() {
        return this.points;
    }

    /**
     * Getter for is_read under the name is_read(), with set_read() as its setter; no boolean
     * conversion is made.
     */
    public final int is_read() {
           return this.is_read;
    }

    public final void setCreate_time(@Nullable String str) {
        this.create_time = str;
    }

    public final void setInfo(@Nullable Info info) {
        this.info = info;
    }

    public final void setNotice_str(@Nullable String str) {
        this.notice_str = str;
    }

    public final void setPoint_type(int i) {
        this.point_type = i;
    }

    public final void setPoints(@Nullable String str) {
        this.points = str;
    }

    public final void set_read(int i) {
        this.is_read = i;
    }
}
