/*
 * Declares the stored-settings contract: access and refresh tokens, login and first-run state, and
 * on/off flags for notifications, Wi-Fi-only downloads, auto play, smart lock, equalizer and
 * lyrics, each with a getter and a setter, plus clearAll.
 */
package com.brivalor.service.preferences;

import org.jetbrains.annotations.NotNull;

public interface AppPreferences {
    @NotNull
    String getAccessToken();

    boolean isNotificationEnabled();

    @NotNull
    String getRefreshToken();

    void setAccessToken(@NotNull String accessToken);

    boolean isDownloadOverWifiOnly();

    boolean isFirstRun();

    void clearAll();

    void setNotificationEnabled(boolean isEnable);

    boolean isAutoPlayEnabled();

    void setAutoPlayEnabled(boolean isEnable);

    void setSmartLockEnabled(boolean isEnable);

    boolean isLoggedIn();

    boolean isSmartLockEnabled();

    void setRefreshToken(@NotNull String refreshToken);

    void setEqualizerEnabled(boolean isEnable);

    boolean isEqualizerEnabled();

    void setLyricsEnabled(boolean isEnable);

    boolean isLyricsEnabled();

    void setLoggedIn(boolean isLoggedIn);

    void setFirstRun(boolean isFirstTime);

    void setDownloadOverWifiOnly(boolean downloadOverWifiOnly);
}
