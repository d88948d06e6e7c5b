/*
 * Stores two boolean flags, enabled and grant, in one private SharedPreferences file, reached
 * through a single lazily created instance. Both flags read as false until they are written. The
 * setters are synchronized and the readers are not.
 */
package com.lanretix.android.ast.client.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public final class LoginPersonalInfoSendingManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static LoginPersonalInfoSendingManager mInstance;

    private LoginPersonalInfoSendingManager() {}

    public static LoginPersonalInfoSendingManager getInstance() {
        if (mInstance == null) {
            mInstance = new LoginPersonalInfoSendingManager();
        }
        return mInstance;
    }

    private static final String KEY_ENABLED = "enabled";

    public synchronized void setEnabled(final Context context, final boolean isEnabled) {
        SharedPreferences.Editor edit = context.getSharedPreferences(
            PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(KEY_ENABLED, isEnabled);
        // From API 9, apply writes to disk in the background without blocking; older versions fall
        // back to the blocking commit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            edit.apply();
        } else {
            edit.commit();
        }
    }

    boolean isEnabled(final Context context) {
        SharedPreferences pref = context.getSharedPreferences(
            PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Reads false until setEnabled has stored a value.
        return pref.getBoolean(KEY_ENABLED, false);
    }

    private static final String KEY_GRANT = "grant";

    synchronized void setGrant(final Context context, final boolean isGrant) {
        SharedPreferences.Editor edit = context.getSharedPreferences(
            PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(KEY_GRANT, isGrant);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            edit.apply();
        } else {
            edit.commit();
        }
    }

    boolean isGrant(final Context context) {
        SharedPreferences pref = context.getSharedPreferences(
            PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Reads false until setGrant has stored a value.
        return pref.getBoolean(KEY_GRANT, false);
    }

    /**
     * The single preference file used by all four accessors.
     */
    private static final String PREFERENCE_NAME = "com.lanretix.android.ast.login_personal_info_sending";
}
