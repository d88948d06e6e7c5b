package com.sdk.imp.webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The screen that shows an ad's store page in a web view; MarketAppWebViewClient handles its
 * links and tells it when a page starts, fails and finishes.
 */
public class MarketAppWebActivity extends Activity {

    /** The load state of the current page. */
    static class PageState {
        boolean loading;
        int progress;
        int errors;
    }

    final PageState pageState = new PageState();
    boolean pageLoadFailed;

    /** Whether the Google Play Store app is installed. */
    static boolean isGooglePlayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    void onPageLoadStarted() {
        pageState.loading = true;
    }

    void onPageLoadFinished() {
        pageState.loading = false;
        pageState.progress = 100;
    }
}
