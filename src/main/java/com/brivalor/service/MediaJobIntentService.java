/*
 * Runs media actions sent as queued work against the shared player held by BRIVALORService.
 * Callers queue an intent through enqueueMediaWork under the fixed JOB_ID, carrying an action
 * string in the MEDIA_ACTION_KEY extra. onHandleWork drops intents when there is no player or the
 * action is empty, then posts dispatchWidgetAction to the main looper, which maps four action
 * strings to player calls.
 */
package com.brivalor.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

public class MediaJobIntentService extends JobIntentService {

    public static final String MEDIA_ACTION_KEY = "com.brivalor.media.ACTION";
    public static final int JOB_ID = 1000;

    /**
     * The player is checked again here because it can become null between posting and running; an
     * unmatched action does nothing.
     */
    static void dispatchWidgetAction(String action) {
        if (BRIVALORService.getPlayer() == null)
            return;
        if ("com.brivalor.widget.play_pause".equals(action))
            BRIVALORService.getPlayer().togglePlayPause();
        else if ("com.brivalor.widget.prev".equals(action))
            BRIVALORService.getPlayer().playPrevious();
        else if ("com.brivalor.widget.next".equals(action))
            BRIVALORService.getPlayer().skipToNext(true);
        else if ("com.brivalor.widget.stop_player".equals(action))
            BRIVALORService.getPlayer().stop();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (intent == null)
            return;
        if (BRIVALORService.getPlayer() == null)
            return;
        final String action = intent.getStringExtra(MEDIA_ACTION_KEY);

        if (TextUtils.isEmpty(action))
            return;

        // onHandleWork runs on the JobIntentService worker thread, so the player call is handed to
        // the main looper instead of running here.
        new Handler(Looper.getMainLooper())
                .post(() -> dispatchWidgetAction(action));
    }

    public static void enqueueMediaWork(Context context, Intent intent) {
        enqueueWork(context, MediaJobIntentService.class, JOB_ID, intent);
    }
}
