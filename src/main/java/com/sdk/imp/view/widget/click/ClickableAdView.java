package com.sdk.imp.view.widget.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.sdk.utils.DeviceUtils;

/**
 * The clickable part of an HTML ad; a click opens the ad's click address.
 */
public class ClickableAdView extends WebView {

    public ClickableAdView(Context context) {
        super(context);
    }

    public ClickableAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void performAction(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DeviceUtils.startActivitySafely(getContext(), intent);
    }
}
