/*
 * Holds an email, a code and a code type for a password-reset request.
 */
package com.quasalor.ugphone.api.param;

/**
 * 忘记密码
 */
public class ForgetPwParam {
    private String code;
    /**
     * Preset to forget-pw when the object is created, so callers normally set only email and code.
     */
    private String code_type = "forget-pw";
    private String email;

    public String getCode() {
        return code;
    }

    public String getCode_type() {
        return code_type;
    }

    public String getEmail() {
        return email;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
