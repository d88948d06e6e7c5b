/*
 * Starts an HTTP request for a URL and reports a single WebViewResult through ResultCallback2.
 * BasicLoaderCallback and ResultTask handle the response and finish by calling deliver. ResultTask
 * reads the request and url fields on the handler thread.
 */
package com.sdk.utils.internal;

import com.sdk.imp.webview.WebViewResult;
import com.sdk.utils.HttpUtils;
import com.sdk.utils.HttpUtils.HttpRequest;

/**
 * Loads a URL and reports the result.
 */
public class BasicLoader {

    public interface ResultCallback2 {
        void onResult(WebViewResult webViewResult);
    }

    private ResultCallback2 callback = null;
    HttpRequest request;
    String url;

    public BasicLoader(String url, ResultCallback2 listCallback) {
        this.url = url;
        callback = listCallback;
    }

    /**
     * Static so the response tasks in this package can reach the private callback; with a null
     * callback the result is dropped.
     */
    static void deliver(BasicLoader owner, WebViewResult webViewResult) {
        if (owner.callback != null) {
            owner.callback.onResult(webViewResult);
        }
    }

    /**
     * url 값을 확인
     */
    public void load() {
        // url 값이 null 예외처리
        if (url == null) {
            // A null url is reported at once on the caller's thread with code 8, and no request is
            // made.
            WebViewResult result = new WebViewResult(8, url);

            if (callback != null) {
                callback.onResult(result);
            }
            return;
        }

        BasicLoaderCallback loaderCallback = new BasicLoaderCallback(this);
        request = HttpUtils.requestWithCallback(url, loaderCallback);
    }
}
