package com.brivalor.domain.repository;

import kotlinx.coroutines.flow.Flow;
import app.music.info.UserProfileToggleSettingInfo;

public interface SettingsRepository {
    @ub.l_2
    Flow<UserProfileToggleSettingInfo> observeProfile();

    @ub.l_2
    Flow<UserProfileToggleSettingInfo> observeProfileFor(@ub.l_2 String targetMsno);

    @ub.l_2
    Flow<Boolean> setAutoPlay(boolean enabled);

    /**
     * Source comes before target. Both are Strings, so a swapped call still compiles.
     */
    @ub.l_2
    Flow<Boolean> isSubscribed(@ub.l_2 String sourceMsno, @ub.l_2 String targetMsno);
}
