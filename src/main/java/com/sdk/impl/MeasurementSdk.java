package com.sdk.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.sdk.imp.util.Logger2;

/**
 * Activates the bundled library once and holds the ad manager it creates.
 * activate2() and isActive2() must be called on the UI thread.
 */
public class MeasurementSdk {

    /**
     * Stays null until activate2() succeeds, which is why getAdManager() is nullable.
     */
    @NonNull
    private do_.do_.do_.do_.do_.try_.a_2 adManager;

    @NonNull
    private final static MeasurementState LOCK = new MeasurementState();

    private MeasurementSdk() {
    }

    /**
     * Lazily created singleton holder.
     */
    private static class Holder {
        /**
         * Created on first access to Holder. Class initialization in the JVM makes this happen
         * once, even across threads.
         */
        @NonNull
        private static final MeasurementSdk INSTANCE = new MeasurementSdk();
    }

    @Nullable
    static do_.do_.do_.do_.do_.try_.a_2 getAdManager() {
        return Holder.INSTANCE.adManager;
    }

    /**
     * Activate SDK.
     * Must be called on the main thread.
     *
     * @param context The Android context.
     */
    @UiThread
    public static void activate2(final Context context) {
        // Only logs a reminder; the calling thread is not checked.
        Logger2.log("activate() must be called on the UI thread.");
        // A null context is rejected before any activation is attempted.
        if (context == null) throw new NullPointerException("Object can not be null.");

        final MeasurementSdk impl = Holder.INSTANCE;
        // Activation happens once. After a failed attempt adManager stays null, so the next call
        // retries.
        if (impl.adManager != null) {
            return;
        }
        try {
            // The application context is passed so that no Activity is retained.
            do_.do_.do_.do_.do_.a_2.a(context.getApplicationContext());
            impl.adManager = do_.do_.do_.do_.do_.try_.a_2.a("ExamplePartner", "2.0.0");

        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is swallowed; other exceptions reach the caller.
            e.getMessage();
        }

    }

    /**
     * Whether the SDK has been activated.
     *
     * @return True if the library reports it is active and the ad manager
     * was created.
     */
    @UiThread
    static boolean isActive2() {
        Logger2.log("isActive() must be called on the UI thread.");
        final MeasurementSdk impl = Holder.INSTANCE;

        boolean isActive = false;
        try {
            // Both the library and the ad manager must be ready. Any exception is reported as
            // inactive.
            isActive = do_.do_.do_.do_.do_.a_2.b() && (impl.adManager != null);
        } catch (Exception e) {
            e.getMessage();
        }
        return isActive;

    }
}
