/*
 * Reads system bar sizes and adjusts views: it gives the status bar and action bar heights, shows
 * or hides a view while toggling the host BaseActivity's menu, and pins a TextView's height on
 * Android P and later.
 */
package com.brivalor.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivalor.ui.customUI.BaseActivity;

public class ViewUtils {

    public static int getStatusBarHeight(Context context) {
        int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is absent, so the height falls back to 0.
        return statusBarHeightId > 0 ? context.getResources().getDimensionPixelSize(statusBarHeightId) : 0;
    }

    public static int getActionBarSize(Context context) {
        int[] actionBarSizeId = new int[]{
                android.R.attr.actionBarSize,
        };
        TypedArray attrs = context.getTheme().obtainStyledAttributes(actionBarSizeId);
        int actionBarSize = (int) attrs.getDimension(0, 0);
        // The TypedArray must be recycled after reading; the default 0 applies when the theme
        // lacks the attribute.
        attrs.recycle();
        return actionBarSize;
    }

    public static void showView(Activity activity, View view) {
        // The activity must be a BaseActivity or the cast below throws; the menu stays off while
        // the view shows.
        view.setVisibility(View.VISIBLE);
        ((BaseActivity) activity).setMenuEnabled(false);
    }

    public static void hideView(Activity activity, View view) {
        view.setVisibility(View.GONE);
        ((BaseActivity) activity).setMenuEnabled(true);
    }

    public static void fixTextViewHeight(TextView textView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Example: 2 max lines at a 40px line height plus 4px extra spacing gives 84px.
            int currentHeight = (int) (textView.getMaxLines() * textView.getLineHeight() + textView.getLineSpacingExtra());
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.height = currentHeight;
            textView.setLayoutParams(params);
        }
    }
}
