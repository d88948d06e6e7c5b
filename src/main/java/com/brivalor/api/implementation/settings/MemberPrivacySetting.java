package com.brivalor.api.implementation.settings;

import app.annotation3.NonNull2;

/**
 * Settings request that differs from its siblings only in the client path below.
 */
public final class MemberPrivacySetting extends SettingsBaseApi<MemberPrivacySetting, String> {

    @Override
    @NonNull2
    public String getClientPath() {
        return "member_privacy.php";
    }
}
