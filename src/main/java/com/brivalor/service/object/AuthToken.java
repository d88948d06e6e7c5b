/*
 * Mutable holder pairing an access token with a refresh token. Both are set by the constructor and
 * can be replaced one at a time through the setters, and either may be null at any moment, so
 * callers check before use.
 */
package com.brivalor.service.object;

import androidx.annotation.Nullable;

public final class AuthToken {
    @Nullable
    private String accessToken;
    @Nullable
    private String refreshToken;

    public AuthToken(@Nullable String accessToken, @Nullable String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    @Nullable
    public final String getAccessToken() {
        return this.accessToken;
    }

    @Nullable
    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final void setAccessToken(@Nullable String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setRefreshToken(@Nullable String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
