package com.sdk.imp.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sdk.utils.DeviceUtils;

import java.net.URISyntaxException;

class MarketAppWebViewClient extends WebViewClient {

    /**
     * Shared with the activity: this client reads its package manager and writes its pageState and
     * pageLoadFailed fields.
     */
    final MarketAppWebActivity activity;

    MarketAppWebViewClient(MarketAppWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each navigation attempt resets loading, progress and error count before any branch
        // returns.
        activity.pageState.loading = false;
        activity.pageState.progress = 0;
        activity.pageState.errors = 0;
        // intent: URLs always return true, so the WebView never loads them itself, whether or not
        // an app was found.
        if (!TextUtils.isEmpty(url) && url.startsWith("intent:")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Requiring the browsable category and dropping any explicit component and
                // selector means the URL can only reach activities that match by category and
                // data, not one named inside the URL.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // When no activity matches, only a browser_fallback_url with the market: scheme is
                // used, opened through DeviceUtils, and the activity closes; any other fallback is
                // ignored and the page stays.
                if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    if (null != fallbackUrl && fallbackUrl.startsWith("market:")) {
                        DeviceUtils.openMarketUrl(fallbackUrl, activity, null);
                        activity.finish();
                    }
                } else {
                    activity.startActivity(intent);
                    activity.finish();

                }
            } catch (Throwable e) {
                // Parse or launch failures are only logged; the true below still keeps the WebView
                // from loading the URL.
                e.printStackTrace();
            }
            return true;
        }

        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(url) && (url.contains("weixin://") || url.startsWith("market://"))) {
                Intent intent = null;
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    // An unparsable URL returns false, so the WebView tries to load it itself.
                    return false;
                }
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                if (intent.getDataString().startsWith("mms://")) {
                    return false;
                } else if (intent.getDataString().startsWith("rtsp://")) {
                } else if (Intent.ACTION_VIEW.equals(intent.getAction()) && (url.startsWith("file://")
                        || url.startsWith("ftp://")) || Intent.ACTION_VIEW.equals(intent.getAction()) && (url.startsWith("http://") || url.startsWith("https://"))) {
                    return false;
                } else if (url.startsWith("market://")) {
                    if (MarketAppWebActivity.isGooglePlayInstalled(activity.getApplicationContext())) {
                        DeviceUtils.startActivitySafely(activity.getApplicationContext(), new Intent(
                                Intent.ACTION_VIEW)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .setClassName("com.android.vending",
                                        "com.google.android.finsky.activities.MainActivity")
                                .setData(Uri.parse(url)));
                    }
                } else {
                    try {
                        // If the launch would resolve to this same activity, startActivityIfNeeded
                        // returns false and the URL goes back to the WebView.
                        if (activity.startActivityIfNeeded(intent,
                                -1)) {
                        } else {
                            return false;
                        }
                    } catch (ActivityNotFoundException e) {
                        return false;
                    } catch (SecurityException e) {
                        return false;
                    }
                }
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.onPageLoadStarted();
        // Each new page starts with the failure flag cleared; onReceivedError sets it again if
        // this load fails.
        activity.pageLoadFailed = false;
        super.onPageStarted(view, url, favicon);

    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        activity.isFinishing();
        // Only the flag is set; the page is not replaced or reloaded here.
        activity.pageLoadFailed = true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load on any certificate error instead of proceeding.
        if (handler != null) {
            handler.cancel();
        }
    }


    @Override
    public void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        // Hands completion to the activity, which can check pageLoadFailed to see whether
        // onReceivedError fired during this load.
        activity.onPageLoadFinished();
    }
}
