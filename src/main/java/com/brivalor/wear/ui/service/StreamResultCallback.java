/*
 * Receives the result of asking a Wearable Channel for its input stream. It passes that stream and
 * the stored target path to the service's copyStreamToFile, logs the returned value, and then
 * releases the result. The cast in onResult means the callback only works with
 * Channel.GetInputStreamResult; any other Result type throws ClassCastException.
 */
package com.brivalor.wear.ui.service;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Channel;

import com.brivalor.library.utils.KKDebug;

import java.io.InputStream;

class StreamResultCallback implements ResultCallback {

    final ReceiveAlbumPictureService service;
    final String filePath;

    StreamResultCallback(ReceiveAlbumPictureService service, String filePath) {
        this.service = service;
        this.filePath = filePath;
    }

    @Override
    public void onResult(Result result) {
        handleResult((Channel.GetInputStreamResult)result);
    }

    public void handleResult(Channel.GetInputStreamResult result) {
        InputStream inputStream = result.getInputStream();
        KKDebug.debug("copyStreamToFile result = " + service.copyStreamToFile(inputStream, filePath));
        result.release();
    }


}
