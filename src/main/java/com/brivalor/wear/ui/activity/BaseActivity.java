package com.brivalor.wear.ui.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the watch pages. Entering and leaving ambient mode reach the page as
 * onAmbientModeChanged once the page has enabled ambient support.
 */
public class BaseActivity extends Activity {
    private boolean ambientEnabled = false;

    protected void setAmbientEnabled() {
        ambientEnabled = true;
    }

    /** Called by each page once its views are set up; the base has nothing to add. */
    protected void setupPage() {
    }

    public void onEnterAmbient(Bundle ambientDetails) {
        if (ambientEnabled) {
            onAmbientModeChanged(true);
        }
    }

    public void onExitAmbient() {
        if (ambientEnabled) {
            onAmbientModeChanged(false);
        }
    }

    protected void onAmbientModeChanged(boolean ambient) {
    }
}
