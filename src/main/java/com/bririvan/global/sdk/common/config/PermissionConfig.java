package com.bririvan.global.sdk.common.config;

import android.location.Location;

import androidx.annotation.Nullable;

/**
 * Subclass this and override the getters to restrict which identifiers are collected or to supply
 * values directly.
 */
public abstract class PermissionConfig {
    /**
     * 是否可以获取 GAID
     *
     * @return true 都会获取; false 都不获取
     */
    public boolean isCanGetGAID() {
        return true;
    }

    /**
     * 是否可以获取位置相关的权限
     *
     * @return true 都会获取; false 都不获取
     */
    public boolean isCanGetLocation() {
        return true;
    }

    /**
     * 是否可以获取设备id
     *
     * @return true 都会获取; false 都不获取
     */
    public boolean isCanGetAndroidId() {
        return true;
    }

    /**
     * 获取设备id
     */
    @Nullable
    public String getAndroidId() {
        return "";
    }


    /**
     * 获取 GAID
     */
    @Nullable
    public String getGAID() {
        return "";
    }

    /**
     * 获取的具体的位置信息
     */
    public Location getLocation() {
        // Returns null when no location is supplied.
        return null;
    }
}
