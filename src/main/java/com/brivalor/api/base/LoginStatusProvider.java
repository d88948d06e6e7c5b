/*
 * Reports login state and session id; ApiRequest uses them for its login check and sid.
 */
package com.brivalor.api.base;

import app.annotation3.Nullable2;

public interface LoginStatusProvider {
    boolean isLoggedIn();

    @Nullable2
    String getSessionId();
}
