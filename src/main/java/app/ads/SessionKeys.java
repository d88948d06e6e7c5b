/*
 * String constants for two session ids, one for the login interstitial and one for debugging.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public final class SessionKeys {
    @NotNull
    public static final String LOGIN_INTERSTITIAL_SESSION_ID = "login_interstitial_session_id";
    @NotNull
    public static final String DEBUG_SESSION_ID = "debug_session_id";
}
