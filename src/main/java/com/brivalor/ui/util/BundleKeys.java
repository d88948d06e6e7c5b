/*
 * Holds the string keys used to put values into Bundles; FragmentSwitcher reads TITLE_KEY to set
 * the action bar title.
 */
package com.brivalor.ui.util;

import org.jetbrains.annotations.NotNull;

public final class BundleKeys {

    @NotNull
    public static final String SCREEN_NAME_KEY = "screen_name";

    @NotNull
    public static final String TITLE_KEY = "title";

    @NotNull
    public static final String QUERY_KEY = "query";

    @NotNull
    public static final BundleKeys INSTANCE = new BundleKeys();

    private BundleKeys() {
    }
}
