/*
 * Supplies the device keys from DeviceInfo2 unchanged, except that in KKApp.debugMode with a
 * logged-in user both keys are replaced by the stored access token.
 */
package com.brivalor.service.util;

import android.content.Context;

import com.brivalor.library.utils.DeviceInfo2;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;

public class CachePathProvider extends DeviceInfo2 {
    public CachePathProvider(final Context context) {
        super(context);
    }

    @Override
    public String getEncryptedKey() {
        final String key = super.getEncryptedKey();

        if (!KKApp.debugMode) {
            return key;
        }

        // getEncryptedKey and getShortKey follow the same rule; the parent key is computed first
        // even when debug mode discards it.
        return PreferenceManager2.getGlobalSettings().isLoggedIn()
               ? PreferenceManager2.getGlobalSettings().getAccessToken()
               : key;
    }

    @Override
    public String getShortKey() {
        final String key = super.getShortKey();

        if (!KKApp.debugMode) {
            return key;
        }

        return PreferenceManager2.getGlobalSettings().isLoggedIn()
               ? PreferenceManager2.getGlobalSettings().getAccessToken()
               : key;
    }
}
