/*
 * Handles any broadcast it receives by creating an app.carmode.CarModeShortcut for the given
 * context and calling its addCarModeShortcut.
 */
package com.brivalor.feature.carmode.view.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CarModeShortcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        app.carmode.CarModeShortcut carModeShortcutMonitor = new app.carmode.CarModeShortcut(context);
        carModeShortcutMonitor.addCarModeShortcut();
    }
}
