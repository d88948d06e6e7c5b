package com.sdk.utils.internal;

import com.sdk.imp.webview.WebViewResult;
import com.sdk.utils.HttpUtils;
import com.sdk.utils.HttpUtils.HttpRequest;

import java.util.List;

/**
 * Loads a URL and reports the result together with the redirect count and history.
 */
public class UrlLoader {

    /**
     * redirects and history describe the path to the result. history is null when there was no url
     * or no request.
     */
    public interface ListCallback {
        /**
         * 결과를 콜백으로 전달
         *
         * @param result    결과
         * @param redirects 진행 횟수
         */
        void onResult(WebViewResult result, int redirects, List<String> history);
    }

    private ListCallback callback;
    HttpRequest request;
    String url;

    public UrlLoader(String url, ListCallback listCallback) {
        this.url = url;
        callback = listCallback;
    }

    /**
     * Static so that ResponseTask and its web view callback can reach the private callback. A null
     * callback drops the result.
     */
    static void deliver(UrlLoader owner, WebViewResult webViewResult, int redirects, List<String> history) {
        if (owner.callback != null) {
            owner.callback.onResult(webViewResult, redirects, history);
        }
    }

    /**
     * url 값을 확인
     */
    public void load() {
        // url 값이 null 예외처리
        if (url == null) {
            // A null url is reported at once on the calling thread, with zero redirects and no
            // request sent.
            WebViewResult result = new WebViewResult(8, null);

            if (callback != null) {
                callback.onResult(result, 0, null);
            }
            return;
        }

        UrlLoaderCallback loaderCallback = new UrlLoaderCallback(this);
        request = HttpUtils.requestWithCallback(url, loaderCallback);
    }
}
