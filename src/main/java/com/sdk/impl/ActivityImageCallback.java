/*
 * Receives image-load results for the video ad detail activity and stores the decoded cover in its
 * coverBitmap field as a weak reference, so the bitmap can be reclaimed when nothing else holds
 * it. A failed load, or a file that decodes to null, leaves coverBitmap null; an exception while
 * decoding leaves the field unchanged.
 */
package com.sdk.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sdk.api.AdError;
import com.sdk.imp.image.ImageLoader;

import java.lang.ref.WeakReference;

class ActivityImageCallback implements ImageLoader.ImageLoadListener {
    final VideoAdDetailActivity activity;

    ActivityImageCallback(VideoAdDetailActivity videoAdDetailActivity) {
        this.activity = videoAdDetailActivity;
    }

    @Override
    public void onFailed(String url, AdError adError) {
        this.activity.coverBitmap = null;
    }

    @Override
    public void onLoaded(String url, String filePath, boolean cached) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap != null) {
                this.activity.coverBitmap = new WeakReference<>(bitmap);
            } else {
                this.activity.coverBitmap = null;
            }
        } catch (Throwable e) {
        }
    }
}
