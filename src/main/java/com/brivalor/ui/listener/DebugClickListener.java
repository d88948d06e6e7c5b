/*
 * Click handler that passes a click to onDebugClick only while KKApp.debugMode is set, and ignores
 * it otherwise.
 */
package com.brivalor.ui.listener;

import android.view.View;

import com.brivalor.ui.KKApp;

abstract public class DebugClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (KKApp.debugMode) {
            onDebugClick(v);
        }
    }

    abstract public void onDebugClick(View v);
}
