/*
 * Binds a settings request with a String result to the fixed client path member_privacy.php, and
 * nothing more.
 */
package com.brivalor.api.implementation.settings;

import org.jetbrains.annotations.NotNull;

public final class MemberPrivacySetting extends SettingsBaseApi<MemberPrivacySetting, String> {

    @Override
    @NotNull
    public String getClientPath() {
        return "member_privacy.php";
    }
}
