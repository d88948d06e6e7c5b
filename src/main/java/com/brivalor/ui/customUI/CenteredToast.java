/*
 * Shows short-lived toasts from a string resource or a text, placed horizontally centred near the
 * bottom and lifted by a vertical margin.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class CenteredToast extends Toast {

    public CenteredToast(Context context) {
        super(context);
    }

    public static void showResourceToast(Context context, int line, int duration) {
        Toast pToast = Toast.makeText(context, line, duration);
        pToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        // The vertical margin is a fraction of the container height, so with bottom gravity the
        // toast sits about a third of the screen above the bottom edge.
        pToast.setMargin(0, 0.345f);
        pToast.show();
    }

    public static void showTextToast(Context context, CharSequence line, int duration) {
        Toast pToast = Toast.makeText(context, line, duration);
        pToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        pToast.setMargin(0, 0.345f);
        pToast.show();
    }

}
