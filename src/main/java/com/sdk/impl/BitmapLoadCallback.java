/*
 * Image load listener that stores the decoded picture on a VideoAdDetailActivity as a
 * WeakReference. On success the file at path is decoded. A failed load, a null decode or any
 * Throwable, out-of-memory included, sets bitmapRef to null. Readers must check both the reference
 * and its content.
 */
package com.sdk.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sdk.api.AdError;
import com.sdk.imp.image.ImageLoader;

import java.lang.ref.WeakReference;

class BitmapLoadCallback implements ImageLoader.ImageLoadListener {

    final VideoAdDetailActivity activity;

    BitmapLoadCallback(VideoAdDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String url, AdError error) {
        activity.bitmapRef = null;
    }

    @Override
    public void onLoaded(String url, String path, boolean fromNetwork) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                activity.bitmapRef = new WeakReference<Bitmap>(bitmap);
            } else {
                activity.bitmapRef = null;
            }
        } catch (Throwable e) {
            activity.bitmapRef = null;
        }
    }
}
