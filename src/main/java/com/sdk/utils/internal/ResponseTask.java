/*
 * Handles one UrlLoader response on the handler thread. It turns the response into a WebViewResult
 * plus the redirect count and a copy of the redirect history. A media redirect URL is reported
 * directly, and a 200 HTML body is rendered by a WebViewLoader whose own callback delivers later.
 * Other outcomes map to fixed result codes.
 */
package com.sdk.utils.internal;

import com.sdk.api.AdSdk;
import com.sdk.imp.webview.WebViewLoader;
import com.sdk.imp.webview.WebViewResult;
import com.sdk.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class ResponseTask implements Runnable {

    final UrlLoaderCallback owner;
    final int statusCode;
    final String body;

    ResponseTask(UrlLoaderCallback owner, int statusCode, String body) {
        this.owner = owner;
        this.statusCode = statusCode;
        this.body = body;
    }

    @Override
    public void run() {
        UrlLoader loader = owner.loader;

        // With no request, reports code 7 with the original url, zero redirects and null history.
        if (loader.request == null) {
            UrlLoader.deliver(loader,
                    new WebViewResult(7, loader.url),
                    0,
                    null);
            return;
        }

        // A new list, so the history handed to callbacks, including the later WebViewLoader
        // callback, is separate from the request's own list.
        final List<String> history = new ArrayList<>();
        if (loader.request.getRedirectHistory() != null && !loader.request.getRedirectHistory().isEmpty()) {
            history.addAll(loader.request.getRedirectHistory());
        }

        final String redirectUrl = loader.request.getRedirectUrl();
        if (DeviceUtils.isMediaUrl(redirectUrl)) {
            UrlLoader.deliver(loader,
                    new WebViewResult(0, redirectUrl),
                    loader.request.getRedirectCount(),
                    history);
        } else {
            if (statusCode == 200) {
                // html
                if (body != null && body.toLowerCase(Locale.ROOT).contains("<html")) {
                    boolean hasVideo = true;
                    try {
                        WebViewLoader webViewLoader = new WebViewLoader(AdSdk.getAppContext());
                        webViewLoader.setCallback(new WebViewLoader.WebViewCallback() {
                            @Override
                            public void onResult(WebViewResult webViewResult) {
                                UrlLoader loader = owner.loader;
                                // The WebViewLoader result counts one step beyond the HTTP
                                // redirects, so two redirects are reported as 3.
                                UrlLoader.deliver(loader,
                                        webViewResult,
                                        loader.request.getRedirectCount() + 1,
                                        history);
                            }
                        });
                        webViewLoader.loadHtml(body, "", "", "");
                    } catch (Exception e) {
                        // Only an exception while creating or starting the WebViewLoader leads to
                        // code 1. On success nothing is delivered here, and the WebViewLoader
                        // callback delivers instead.
                        hasVideo = false;
                    }

                    if (!hasVideo) {
                        UrlLoader.deliver(loader,
                                new WebViewResult(1, redirectUrl),
                                loader.request.getRedirectCount(),
                                history);
                    }
                } else {
                    UrlLoader.deliver(loader,
                            new WebViewResult(6, redirectUrl),
                            loader.request.getRedirectCount(),
                            history);
                }
            } else {
                // Non-200 statuses become 9000 plus the status; for example, 404 gives 9404.
                UrlLoader.deliver(loader,
                        new WebViewResult(9000 + statusCode, redirectUrl),
                        loader.request.getRedirectCount(),
                        history);
            }
        }
    }

}
