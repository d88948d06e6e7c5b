package com.sdk.imp.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sdk.imp.internal.loader.AdData;
import com.sdk.utils.DeviceUtils;

/**
 * Opens the page of a clicked ad.
 */
public class ClickHandler {

    public interface ClickCallback {
        void onComplete();
    }

    /**
     * Opens the ad's click address, if it has one, and then calls the callback, which may be null.
     */
    public static void handleClick(Context context, String posId, AdData ad, String extra, ClickCallback callback) {
        if (context != null && ad != null && !TextUtils.isEmpty(ad.getClickUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getClickUrl()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DeviceUtils.startActivitySafely(context, intent);
        }
        if (callback != null) {
            callback.onComplete();
        }
    }
}
