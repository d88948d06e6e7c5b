/*
 * Small static helpers for setting a view's background drawable and rendering an HTML string into
 * a TextView.
 */
package com.brivalor.service.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class ViewHelper {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Below API 24 uses the one-argument fromHtml; from API 24 on uses compact mode, which
     * separates block elements with single line breaks.
     */
    @SuppressWarnings("deprecation")
    public static void setHtmlText(TextView textView, String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(text));
        } else {
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        }
    }
}
