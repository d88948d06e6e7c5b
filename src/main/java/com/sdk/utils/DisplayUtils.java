/*
 * Static helpers that convert between dp and pixels using the context's display metrics, report
 * screen size and check whether the screen is on.
 */
package com.sdk.utils;

import android.content.Context;
import android.os.PowerManager;
import android.util.TypedValue;

import java.util.Locale;

public class DisplayUtils {

    public static int dipToPx(final float dip, final Context context) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dip at density
        // 2.625 gives 26.25 + 0.5 = 26.75, so 26.
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources()
                        .getDisplayMetrics()) + .5f);
    }

    public static float getDensity(final Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(final float dp, final Context context) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + .5f);
    }

    public static boolean hasFlag(final int value, final int flag) {
        return (value & flag) != 0;
    }

    public static String getScreenSize(Context context) {
        String ret = "";
        try {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;

            // Height comes first: a display 1080 wide and 2340 tall gives "2340x1080"; any
            // exception yields an empty string.
            ret = String.format(Locale.US, "%dx%d", height, width);
        } catch (Exception e) {
            ret = "";
        }
        return ret;
    }

    public static int pxToDp(final float pxValue, final Context context) {
        // Rounds the same way as dpToPx: 100 px at density 3 gives 33.33 + 0.5, so 33.
        return (int) (pxValue / getDensity(context) + .5f);
    }

    public static boolean isScreenOn(Context context) {
        // A null context or a missing power service counts as screen off.
        if (context == null) return false;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isScreenOn();
    }
}
