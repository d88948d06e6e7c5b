/*
 * Receives the result of fetching a VAST URL: a request failure ends the parse with code 301, and
 * a response body is read into a string and queued as a ParseTask on a background thread.
 */
package com.sdk.impl;

import com.sdk.api.AdError;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.HttpUtils;

import java.io.InputStream;
import java.util.HashMap;

class VastLoadCallback implements HttpUtils.ResponseCallback {

    final VastParser parser;
    final VastModel ad;
    final VastParser.ParseCallback callback;

    VastLoadCallback(VastParser parser, VastModel ad, VastParser.ParseCallback callback) {
        this.parser = parser;
        this.ad = ad;
        this.callback = callback;
    }


    @Override
    public void onError(int responseCode, AdError error) {
        parser.finish(ad, error, 301, callback);
    }

    @Override
    public void onResponse(int statusCode, HashMap<String, String> headers, InputStream body, String charset, int contentLength) {
        // The body is read into a string on the calling thread before the task is queued.
        BackgroundExecutor.execute(new ParseTask(parser, ad
                , HttpUtils.readStream(body, charset), callback));
    }
}
