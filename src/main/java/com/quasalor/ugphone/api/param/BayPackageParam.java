/*
 * Builds a request body for one config id, and its only constructor fills the other two fields
 * itself. version is set to a fixed string, and country_code is read from UserManager's
 * getPayCountryCode at construction time.
 */
package com.quasalor.ugphone.api.param;

import com.google.gson.annotations.SerializedName;
import com.quasalor.ugphone.base.UserManager;

public class BayPackageParam extends EncryptParam {
    @SerializedName("config_id")
    private String config_id;

    @SerializedName("version")
    private String version;

    @SerializedName("country_code")
    private String country_code;

    public BayPackageParam(String config_id) {
        this.config_id = config_id;
        this.version = "20260626";
        // Read once at construction only; a later change in UserManager does not reach an existing
        // instance unless setCountry_code is called.
        this.country_code = UserManager.getInstance().getPayCountryCode();
    }

    public String getConfig_id() {
        return config_id;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getVersion() {
        return version;
    }

    public void setConfig_id(String config_id) {
        this.config_id = config_id;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
