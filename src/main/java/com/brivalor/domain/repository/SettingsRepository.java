/*
 * Reads profile toggle settings with no id or for a target Msno string, sets auto-play, and checks
 * whether one Msno is subscribed to another, each result delivered as a Flow.
 */
package com.brivalor.domain.repository;

import kotlinx.coroutines.flow.Flow;
import app.music.info.UserProfileToggleSettingInfo;

public interface SettingsRepository {
    @org.jetbrains.annotations.NotNull
    Flow<UserProfileToggleSettingInfo> observeProfile();

    @org.jetbrains.annotations.NotNull
    Flow<UserProfileToggleSettingInfo> observeProfileFor(@org.jetbrains.annotations.NotNull String targetMsno);

    /**
     * Returns a Flow of Boolean rather than void, so the caller collects it to learn the outcome.
     */
    @org.jetbrains.annotations.NotNull
    Flow<Boolean> setAutoPlay(boolean enabled);

    @org.jetbrains.annotations.NotNull
    Flow<Boolean> isSubscribed(@org.jetbrains.annotations.NotNull String sourceMsno, @org.jetbrains.annotations.NotNull String targetMsno);
}
