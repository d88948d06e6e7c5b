/*
 * Binds a settings request with a String result to the fixed client path yt.
 */
package com.brivalor.api.implementation.settings;

import org.jetbrains.annotations.NotNull;

public final class YtSetting extends SettingsBaseApi<YtSetting, String> {

    @Override
    @NotNull
    public String getClientPath() {
        return "yt";
    }
}
