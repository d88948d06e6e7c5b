package com.sdk.impl;

import android.content.Context;

import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.internal.advertising.AdvertisingIdHelper;

/**
 * Starts the SDK's shared work when the app initialises it.
 */
public class SdkCore {

    private static volatile boolean initialized;

    /**
     * Reads the advertising id once in the background, so that a later read on the main thread,
     * which never waits, finds it.
     */
    public static void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdHelper.getInstance().getAdvertingId();
            }
        });
    }
}
