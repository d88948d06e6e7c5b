/*
 * Makes the same decisions as the UrlLoader response task, but for BasicLoader. The cases are a
 * media redirect URL, an HTML body rendered in a WebViewLoader, a non-HTML 200 response, any other
 * status, or no request. Each result is delivered without a redirect count or history.
 */
package com.sdk.utils.internal;

import com.sdk.api.AdSdk;
import com.sdk.imp.webview.WebViewLoader;
import com.sdk.imp.webview.WebViewResult;
import com.sdk.utils.DeviceUtils;

import java.util.Locale;

class ResultTask implements Runnable {

    final BasicLoaderCallback owner;
    final int statusCode;
    final String body;

    ResultTask(BasicLoaderCallback owner, int statusCode, String body) {
        this.owner = owner;
        this.statusCode = statusCode;
        this.body = body;
    }

    @Override
    public void run() {
        // request is assigned when HttpUtils.requestWithCallback returns; if it is null, the else
        // branch reports code 7 with the loader's original url.
        if (owner.loader.request != null) {

            final String redirectUrl = owner.loader.request.getRedirectUrl();
            if (DeviceUtils.isMediaUrl(redirectUrl)) {
                BasicLoader.deliver(owner.loader,
                        new WebViewResult(0, redirectUrl));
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
                                    BasicLoader.deliver(owner.loader,
                                            webViewResult);
                                }
                            });
                            webViewLoader.loadHtml(body, "", "", "");
                        } catch (Exception e) {
                            hasVideo = false;
                        }

                        // Reached after loadHtml whether or not it succeeded. Only a thrown
                        // exception delivers code 1 here; otherwise the WebViewLoader callback
                        // delivers later.
                        if (!hasVideo) {
                            BasicLoader.deliver(owner.loader,
                                    new WebViewResult(1, redirectUrl));
                        }
                    } else {
                        BasicLoader.deliver(owner.loader,
                                new WebViewResult(6, redirectUrl));
                    }
                } else {
                    // For example, status 500 gives 9500.
                    BasicLoader.deliver(owner.loader,
                            new WebViewResult(9000 + statusCode, redirectUrl));
                }
            }

        } else {

            BasicLoader.deliver(owner.loader,
                    new WebViewResult(7, owner.loader.url));
        }
    }

}
