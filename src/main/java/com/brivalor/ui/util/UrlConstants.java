/*
 * Holds the share link as a constant; the private constructor keeps INSTANCE as the only instance.
 */
package com.brivalor.ui.util;

import org.jetbrains.annotations.NotNull;

public final class UrlConstants {
    @NotNull
    public static final String SHARE_URL = "https://short.example/share";

    @NotNull
    public static final UrlConstants INSTANCE = new UrlConstants();

    private UrlConstants() {
    }
}
