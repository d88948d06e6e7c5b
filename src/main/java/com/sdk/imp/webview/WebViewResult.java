package com.sdk.imp.webview;

/**
 * Where loading an ad's address ended: a result code and the final address. Code 0 means the
 * address leads to the ad's target, 1 that the page could not be followed, 6 that the answer was
 * no page, 7 that no request was sent, 8 that there was no address, and 9000 plus the HTTP status
 * that the server refused.
 */
public class WebViewResult {
    public final int code;
    public final String url;

    public WebViewResult(int code, String url) {
        this.code = code;
        this.url = url;
    }
}
