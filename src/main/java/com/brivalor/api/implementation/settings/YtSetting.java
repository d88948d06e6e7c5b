package com.brivalor.api.implementation.settings;

import app.annotation3.NonNull2;

/**
 * Settings request whose client path, unlike its siblings, has no .php suffix.
 */
public final class YtSetting extends SettingsBaseApi<YtSetting, String> {

    @Override
    @NonNull2
    public String getClientPath() {
        return "yt";
    }
}
