// Stands in for the ACRCloud song-recognition client (ACRCloud is served by no registry here): it
// initialises, as the SDK does, with a config that names its listener, context, host and keys; it
// records no sound, so a started recognition finds nothing and answers, on the main thread, through
// the config's listener with the SDK's "no result" status (code 1001). cancel and release drop an
// answer not yet given.
package com.acrcloud.rec.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ACRCloudClient {
    private static final int NO_RESULT = 1001;

    private ACRCloudConfig config;
    private boolean recognizing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable answer = this::answer;

    public boolean initWithConfig(ACRCloudConfig config) {
        if (config == null || config.acrcloudListener == null || config.context == null
                || TextUtils.isEmpty(config.host) || TextUtils.isEmpty(config.accessKey)
                || TextUtils.isEmpty(config.accessSecret)) {
            return false;
        }
        this.config = config;
        return true;
    }

    public boolean startRecognize() {
        if (config == null || recognizing) {
            return false;
        }
        recognizing = true;
        handler.post(answer);
        return true;
    }

    public void stopRecordToRecognize() {
    }

    public void cancel() {
        handler.removeCallbacks(answer);
        recognizing = false;
    }

    public void release() {
        cancel();
        config = null;
    }

    private void answer() {
        recognizing = false;
        // What was recorded (nothing) matches no song.
        config.acrcloudListener.onResult("{\"status\":{\"msg\":\"No result\",\"code\":" + NO_RESULT + ",\"version\":\"1.0\"}}");
    }
}
