/*
 * Expands the now playing sheet when run. The stored activity must be a MainActivity, or the cast
 * throws ClassCastException.
 */
package com.brivalor.ui.listener;

import android.app.Activity;

import com.brivalor.ui.activity.MainActivity;

public class MainActivityRunnable implements Runnable {
    private Activity activity;

    public MainActivityRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((MainActivity) this.activity).expandNowPlayingSheet();
    }
}
