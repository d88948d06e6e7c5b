package com.brivalor.feature.carmode.view.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CarModeShortcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A new instance is made for every broadcast, so no state carries over from one delivery
        // to the next.
        com.brivalor.k.c.a_2 carModeShortcutMonitor = new com.brivalor.k.c.a_2(context);
        carModeShortcutMonitor.a();
    }
}
