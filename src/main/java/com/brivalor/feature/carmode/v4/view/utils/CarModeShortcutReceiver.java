/*
 * Answers any broadcast it receives, ignoring the intent's contents, by building a CarModeShortcut
 * on the given context and asking it to add the car mode shortcut.
 */
package com.brivalor.feature.carmode.v4.view.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.carmode.CarModeShortcut;

public class CarModeShortcutReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		CarModeShortcut carModeShortcut = new CarModeShortcut(context);
		carModeShortcut.addCarModeShortcut();
	}
}
