/*
 * Fluent configuration front end whose setters write through to the shared PrefsStore from
 * PlatformSdk, or replace the permission policy, and return this so calls can be chained. The
 * permission policy is a static field, so one policy is shared by every DMConfig instance, and
 * setPermission replaces it for all of them.
 */
package com.bririvan.global.sdk.common.config;

import android.location.Location;

import androidx.annotation.Nullable;

import com.bririvan.global.sdk.common.code.Mode;
import com.bririvan.global.sdk.common.core.PlatformSdk;

public class DMConfig {

    /**
     * The default policy overrides each method only to call the superclass, so it behaves exactly
     * like PermissionConfig: all three permissions allowed, ids returned as empty strings, and a
     * null location.
     */
    public static PermissionConfig permissionConfig = new PermissionConfig() {
        @Override
        public boolean isCanGetLocation() {
            return super.isCanGetLocation();
        }

        @Override
        public boolean isCanGetAndroidId() {
            return super.isCanGetAndroidId();
        }

        @Override
        public boolean isCanGetGAID() {
            return super.isCanGetGAID();
        }


        @Override
        public Location getLocation() {
            return super.getLocation();
        }

        @Override
        @Nullable
        public String getAndroidId() {
            return super.getAndroidId();
        }

        @Override
        @Nullable
        public String getGAID() {
            return super.getGAID();
        }
    };

    public PermissionConfig getPermissionConfig() {
        return permissionConfig;
    }

    public DMConfig setPermission(PermissionConfig config) {
        DMConfig.permissionConfig = config;
        return this;
    }


    /**
     * 设置是否是成人
     */
    public DMConfig setIsAdult(boolean isAdult) {
        PlatformSdk.getPrefs().setAdult(isAdult);
        return this;
    }


    /**
     * 设置主动进行 GDPR 同意
     */
    public DMConfig setGDPRConsent(boolean userConsent) {
        PlatformSdk.getPrefs().setGDPRConsent(userConsent);
        return this;
    }

    /**
     * 设置主动进行 CCPA 同意
     */
    public DMConfig setCCPAConsent(boolean doNotSell) {
        PlatformSdk.getPrefs().setCCPAConsent(doNotSell);
        return this;
    }


    /**
     * 设置是否为调试模式，同时切换对应的模式码
     */
    public DMConfig debug(boolean debug) {
        PlatformSdk.getPrefs().setDebug(debug);
        // Keeps the stored mode code in step with the flag: true stores DEBUG code 1 and false
        // stores RELEASE code 0, so this method never sets PRE_RELEASE.
        Mode mode = debug ? Mode.DEBUG : Mode.RELEASE;
        PlatformSdk.getPrefs().setModeCode(mode.getCode());
        return this;
    }

}
