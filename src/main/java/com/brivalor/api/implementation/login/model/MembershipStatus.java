/*
 * Lists membership states, each tied to a fixed text code that is given in its constructor and
 * read back by getCode.
 */
package com.brivalor.api.implementation.login.model;

import org.jetbrains.annotations.NotNull;

public enum MembershipStatus {
    EXPIRED("expired"),
    PREMIUM("premium"),
    TRIAL_OVER("trial-over"),
    TRIAL_PREMIUM("trial-premium"),
    VISITOR("visitor"),
    UNKNOWN("");

    @NotNull
    private final String code;

    @NotNull
    public final String getCode() {
        return this.code;
    }

    private MembershipStatus(String code) {
        this.code = code;
    }
}
