package com.brivalor.domain.datasource.remote;

import app.annotation3.NonNull2;

/**
 * getValue() returns the lowercase string. name() gives the uppercase constant name instead.
 */
public enum PlaylistOwnerType {
    PROFILE("profile"),
    MY_LIBRARY("my_library");

    @NonNull2
    private final String value;

    PlaylistOwnerType(String value) {
        this.value = value;
    }

    @NonNull2
    public final String getValue() {
        return value;
    }
}
