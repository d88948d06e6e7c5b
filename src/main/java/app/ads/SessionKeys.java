package app.ads;

import app.annotation3.NonNull2;

/**
 * Holds only constant session-id key names; no instance state.
 */
public final class SessionKeys {
    @NonNull2
    public static final String LOGIN_INTERSTITIAL_SESSION_ID = "login_interstitial_session_id";
    @NonNull2
    public static final String DEBUG_SESSION_ID = "debug_session_id";
}
