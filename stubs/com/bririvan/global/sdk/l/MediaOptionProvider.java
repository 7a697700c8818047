// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: MediaOptionProvider, the per-placement media options of the current configuration.
package com.bririvan.global.sdk.l;

import com.bririvan.global.sdk.common.proto.Config;

import java.util.List;

public final class MediaOptionProvider {
    private final Config.Configuration configuration;

    public MediaOptionProvider(Config.Configuration configuration) {
        this.configuration = configuration;
    }

    public List<Config.MediaOption> getMediaOptions() {
        return configuration.getMediaOptionList();
    }
}
