package com.brivalor.ui.util;

import app.annotation3.l_2;

/**
 * Shared bundle keys. FragmentSwitcher reads TITLE_KEY for the action bar title.
 */
public final class BundleKeys {

    @l_2
    public static final String SCREEN_NAME_KEY = "screen_name";

    @l_2
    public static final String TITLE_KEY = "title";

    @l_2
    public static final String QUERY_KEY = "query";

    @l_2
    public static final BundleKeys INSTANCE = new BundleKeys();

    private BundleKeys() {
    }
}
