/*
 * Binds a settings request with a String result to the fixed client path member_clause.php.
 */
package com.brivalor.api.implementation.settings;

import org.jetbrains.annotations.NotNull;

public final class MemberClauseSetting extends SettingsBaseApi<MemberClauseSetting, String> {

    @Override
    @NotNull
    public String getClientPath() {
        return "member_clause.php";
    }
}
