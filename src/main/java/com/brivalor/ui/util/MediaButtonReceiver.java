package com.brivalor.ui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brivalor.library.utils.KKDebug;
import com.brivalor.feature.mediabrowser.MediaPlaybackController;

/**
 * Above API 20 the support library handles media button intents;
 * on older versions they are passed to the service's media session.
 */
public class MediaButtonReceiver extends android.support.v4.media.session.MediaButtonReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        KKDebug.debug((Object) ("MediaButtonReceiver onReceive " + intent));

        // On API 20 and below, the intent reaches the service's media session only if the service
        // has created its session manager. Otherwise the event is dropped.
        if (Build.VERSION.SDK_INT > 20) {
            super.onReceive(context, intent);
        }
        else if (MediaPlaybackController.INSTANCE.getMediaSession() != null) {
            handleIntent(MediaPlaybackController.INSTANCE.getMediaSession(), intent);
        }
    }
}
