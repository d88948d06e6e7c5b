package com.brivalor.ui.util;

/**
 * Facebook permissions the legacy screens ask for: reading the e-mail address when the session
 * opens, and publish_actions before posting.
 */
public final class SnsKeys {
    public static final String[] FACEBOOK_DEFAULT_PERMISSIONS = {"email"};
    public static final String[] FACEBOOK_POST_PERMISSIONS = {"publish_actions"};

    private SnsKeys() {
    }
}
