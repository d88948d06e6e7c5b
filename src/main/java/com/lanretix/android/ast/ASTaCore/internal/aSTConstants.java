package com.lanretix.android.ast.ASTaCore.internal;

final class aSTConstants {
    /**
     * The activities whose deep-link intent filters the provider turns on after a login and off
     * after a logout. This build has no login activities of the library, so there are none.
     */
    static final String[] DEEP_LINK_ACTIVITIES = {};
}
