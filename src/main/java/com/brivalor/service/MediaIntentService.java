/*
 * Runs on the IntentService worker thread and hands the MEDIA_ACTION string extra to a
 * MediaActionRunnable posted on the main thread, but only while BRIVALORService.instance is set.
 */
package com.brivalor.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MediaIntentService extends IntentService {
    public static final String MEDIA_ACTION = "com.brivalor.media.ACTION";

    public MediaIntentService() {
        super("MediaIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            if (BRIVALORService.instance != null) {
                String action = intent.getStringExtra(MEDIA_ACTION);

                // Missing or empty actions are dropped silently.
                if (!TextUtils.isEmpty(action)) {
                    new Handler(Looper.getMainLooper()).post(new MediaActionRunnable(this, action));
                }
            }
        }
    }
}
