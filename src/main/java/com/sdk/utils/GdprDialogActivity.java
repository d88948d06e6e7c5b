package com.sdk.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * The SDK's GDPR consent screen. Its text comes with the ad server's consent settings, which are
 * not part of this build, so it has nothing to ask: it closes at once and leaves the answer unset.
 */
public class GdprDialogActivity extends Activity {

    /** How many times the screen has opened. */
    public static int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state++;
        finish();
    }
}
