package com.sdk.imp.view;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sdk.impl.ViewCallbacks;

/**
 * A web view that shows the HTML of a banner ad and tells its callback once the page has loaded.
 */
public class HtmlAdView extends WebView {

    private ViewCallbacks.ViewCallback viewCallback;
    private boolean reported;

    public HtmlAdView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                reportCreated();
            }
        });
    }

    public void setViewCallback(ViewCallbacks.ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    public void loadHtml(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /** Tells the callback, once only, that the view is ready. */
    public void reportCreated() {
        if (!reported && viewCallback != null) {
            reported = true;
            viewCallback.onViewCreated(this);
        }
    }
}
