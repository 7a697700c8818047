/*
 * Holds a service id, a language string and an Integer flag named change_service_lang, all
 * nullable and mapped to JSON keys with @SerializedName. Three constructors cover an empty object,
 * all three values, or the flag alone.
 */
package com.quasalor.ugphone.api.param;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class DeviceLanguageParam {
    @SerializedName("change_service_lang")
    @Nullable
    private Integer change_service_lang;

    @SerializedName("service_id")
    @Nullable
    private String service_id;

    @SerializedName("language")
    @Nullable
    private String language;

    public DeviceLanguageParam() {
    }

    /**
     * The int argument is boxed into the Integer field, so instances built here always have the
     * flag set, while the no-argument constructor leaves it null.
     */
    public DeviceLanguageParam(@Nullable String service_id, @Nullable String language, int changeServiceLang
    ) {
        this.service_id = service_id;
        this.language = language;
        change_service_lang = changeServiceLang;
    }

    @Nullable
    public final Integer getChange_service_lang() {
        return change_service_lang;
    }

    @Nullable
    public final String getLanguage() {
        return this.language;
    }

    @Nullable
    public final String getService_id() {
        return this.service_id;
    }

    public final void setChange_service_lang(@Nullable Integer change_service_lang) {
        this.change_service_lang = change_service_lang;
    }

    public final void setLanguage(@Nullable String language) {
        this.language = language;
    }

    public final void setService_id(@Nullable String service_id) {
        this.service_id = service_id;
    }

    /**
     * Sets only the flag; service_id and language stay null.
     */
    public DeviceLanguageParam(int changeServiceLang) {
        change_service_lang = changeServiceLang;
    }
}
