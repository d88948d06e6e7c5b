package com.sdk.imp.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Follows an HTML landing page in a hidden web view until it leads to another address, and reports
 * that address with code 0. A page that fails to load, or leads nowhere within the time limit, is
 * reported with code 1. Made and used on the main thread; the callback is told once.
 */
public class WebViewLoader {
    private static final long TIME_LIMIT_MS = 10000;

    public interface WebViewCallback {
        void onResult(WebViewResult result);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WebView webView;
    private WebViewCallback callback;
    private boolean finished;

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewLoader(Context context) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                finish(new WebViewResult(0, request.getUrl().toString()));
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    finish(new WebViewResult(1, request.getUrl().toString()));
                }
            }
        });
    }

    public void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    /** Loads the page; empty base address, type or encoding mean none, text/html and UTF-8. */
    public void loadHtml(String html, String baseUrl, String mimeType, String encoding) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish(new WebViewResult(1, null));
            }
        }, TIME_LIMIT_MS);
        webView.loadDataWithBaseURL(TextUtils.isEmpty(baseUrl) ? null : baseUrl, html,
                TextUtils.isEmpty(mimeType) ? "text/html" : mimeType,
                TextUtils.isEmpty(encoding) ? "UTF-8" : encoding, null);
    }

    private void finish(WebViewResult result) {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacksAndMessages(null);
        webView.stopLoading();
        webView.destroy();
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
