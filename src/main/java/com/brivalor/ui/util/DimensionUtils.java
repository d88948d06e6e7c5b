/*
 * Converts between dp and pixels using the system display metrics from Resources.getSystem(), not
 * the metrics of any app Context.
 */
package com.brivalor.ui.util;

import android.content.res.Resources;
import android.util.TypedValue;

import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;

public final class DimensionUtils {

    private DimensionUtils() {
    }

    @JvmStatic
    public static final int dpToPx(float value) {
        // The int cast truncates: at density 2.75, 10dp gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    @JvmStatic
    public static final int dpToPxInt(@SuppressWarnings("SameParameterValue") int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    @JvmStatic
    public static final float pxToDp(float value) {
        // Divides by density, so at density 2.0, 45px gives 22.5dp.
        return value / Resources.getSystem().getDisplayMetrics().density;
    }

    @NotNull
    public static final DimensionUtils INSTANCE = new DimensionUtils();
}
