/*
 * Names the two playlist owner kinds, each tied to a fixed lowercase string that getValue returns
 * instead of the constant name.
 */
package com.brivalor.domain.datasource.remote;

import org.jetbrains.annotations.NotNull;

public enum PlaylistOwnerType {
    PROFILE("profile"),
    MY_LIBRARY("my_library");

    @NotNull
    private final String value;

    PlaylistOwnerType(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
