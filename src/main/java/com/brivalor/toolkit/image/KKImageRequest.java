package com.brivalor.toolkit.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.brivalor.library.utils.UserTask;
import com.bumptech.glide.Glide;

/**
 * Loads one image through Glide off the main thread and hands it to the listener, unless the
 * request was cancelled first. A failed load hands over nothing.
 */
public class KKImageRequest extends UserTask<String, Void, Bitmap> {
    private final Context context;
    private final KKImageListener listener;
    private final boolean onlyFromCache;

    KKImageRequest(Context context, KKImageListener listener, boolean onlyFromCache) {
        this.context = context;
        this.listener = listener;
        this.onlyFromCache = onlyFromCache;
    }

    @Override
    public Bitmap doInBackground(String... urls) {
        try {
            return Glide.with(context).asBitmap().load(urls[0]).onlyRetrieveFromCache(onlyFromCache).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        if (bitmap != null && listener != null) {
            listener.onReceiveBitmap(bitmap);
        }
    }

    public void cancel() {
        cancel(true);
    }
}
