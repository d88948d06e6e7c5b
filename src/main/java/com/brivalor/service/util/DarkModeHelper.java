/*
 * Reads and applies the app's night-mode setting through AppCompatDelegate; the class has a
 * private constructor and only static behaviour.
 */
package com.brivalor.service.util;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;

public final class DarkModeHelper {

    public static final DarkModeHelper INSTANCE = new DarkModeHelper();

    private DarkModeHelper() { }

    /**
     * MODE_NIGHT_NO gives false and MODE_NIGHT_YES gives true. Any other mode falls back to the
     * night bits of the application context's current configuration.
     */
    public static final boolean isNightMode() {
        final int mode = AppCompatDelegate.getDefaultNightMode();
        if (mode != AppCompatDelegate.MODE_NIGHT_NO) {
            return mode == AppCompatDelegate.MODE_NIGHT_YES
                    || (KKApp.Companion.getAppContext().getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
        return false;
    }

    public static final void applyNightMode() {
        // Passes the stored user-scoped dark-mode value straight through as the process-wide
        // default mode.
        AppCompatDelegate.setDefaultNightMode(PreferenceManager2.getUserScopedStoreN().getDarkMode());
    }
}
