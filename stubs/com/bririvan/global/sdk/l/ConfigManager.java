// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: ConfigManager, the SDK configuration in force (no server is asked: it stays the one the SDK was given) and the user's location.
package com.bririvan.global.sdk.l;

import android.content.Context;
import android.location.Location;

import com.bririvan.global.sdk.common.config.DMConfig;
import com.bririvan.global.sdk.common.config.PermissionConfig;
import com.bririvan.global.sdk.common.proto.Config;
import com.bririvan.global.sdk.tools.ContextInitializer;

public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private volatile Config.Configuration configuration = Config.Configuration.getDefaultInstance();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void setConfiguration(Config.Configuration configuration) {
        this.configuration = configuration == null ? Config.Configuration.getDefaultInstance() : configuration;
    }

    public String getConfigVersion() {
        return configuration.getVersion();
    }

    public MediaOptionProvider getOptionProvider() {
        return new MediaOptionProvider(configuration);
    }

    public Context getContext() {
        return ContextInitializer.getInstance().getContext();
    }

    /** The location the app handed in, when it allows location use. */
    public Location getLocation() {
        PermissionConfig permission = DMConfig.permissionConfig;
        return permission != null && permission.isCanGetLocation() ? permission.getLocation() : null;
    }
}
