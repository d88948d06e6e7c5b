/*
 * Receives the HTTP outcome for a BasicLoader and posts a ResultTask to the ThreadUtils handler,
 * so the result is handled on that handler's thread. Errors post their status code with a null
 * body.
 */
package com.sdk.utils.internal;

import com.sdk.api.AdError;
import com.sdk.utils.HttpUtils;
import com.sdk.utils.ThreadUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;

class BasicLoaderCallback implements HttpUtils.ResponseCallback {

    final BasicLoader loader;

    BasicLoaderCallback(BasicLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int statusCode, AdError error) {
        ResultTask responseTask = new ResultTask(this, statusCode, null);

        ThreadUtils.getHandler().post(responseTask);
    }

    @Override
    public void onResponse(int statusCode, HashMap<String, String> responseHeaders, InputStream data, String charset, final int redirectCount) {
        String body = null;
        // 200 ok
        if (statusCode == HttpURLConnection.HTTP_OK) {
            // Only a 200 response has its stream read into a string in the given charset; other
            // statuses keep body null.
            body = HttpUtils.readStream(data, charset);
        }

        ResultTask responseTask = new ResultTask(this, statusCode, body);

        ThreadUtils.getHandler().post(responseTask);
    }
}
