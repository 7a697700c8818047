/*
 * Carries a type and a content string, filled by Gson through the serialized names and passed
 * between Android components as a Parcelable that CREATOR rebuilds.
 */
package com.quasalor.ugphone.js;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class JsResponse implements Parcelable {

    @SerializedName("type")
    private String type;

    @SerializedName("content")
    private String content;

    /**
     * Reads in the same order writeToParcel writes, type then content; changing one order without
     * the other swaps the two values.
     */
    public JsResponse(Parcel in) {
        type = in.readString();
        content = in.readString();
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel( Parcel dest,  int flags) {
        dest.writeString(type);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<JsResponse> CREATOR = new Creator<JsResponse>() {
        @Override
        public JsResponse createFromParcel(Parcel in) {
            return new JsResponse(in);
        }

        @Override
        public JsResponse[] newArray(int size) {
            return new JsResponse[size];
        }
    };
}
