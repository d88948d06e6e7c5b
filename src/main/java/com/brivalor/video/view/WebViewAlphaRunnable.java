package com.brivalor.video.view;

/**
 * Sets the WebView's alpha on the UI thread.
 */
class WebViewAlphaRunnable implements Runnable {
    private final YouTubeWebFragment fragment;
    private final float alpha;

    WebViewAlphaRunnable(YouTubeWebFragment fragment, float alpha) {
        this.fragment = fragment;
        this.alpha = alpha;
    }

    @Override
    public void run() {
        fragment.webView.setAlpha(alpha);
    }
}
