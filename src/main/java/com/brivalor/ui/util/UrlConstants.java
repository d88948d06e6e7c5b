package com.brivalor.ui.util;

import app.annotation3.l_2;

/**
 * Holds the share link. With a private constructor, INSTANCE is the only object.
 */
public final class UrlConstants {
    @l_2
    public static final String SHARE_URL = "https://short.example/share";

    @l_2
    public static final UrlConstants INSTANCE = new UrlConstants();

    private UrlConstants() {
    }
}
