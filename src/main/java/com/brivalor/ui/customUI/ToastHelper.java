package com.brivalor.ui.customUI;

import android.content.Context;
import android.widget.Toast;

/**
 * A short message at the bottom of the screen.
 */
public class ToastHelper {
    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
