package com.sdk.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.sdk.api.AdError;
import com.sdk.imp.image.ImageLoader;

/**
 * Puts a loaded icon into the icon view of a native video. A failed load, or a file that does not
 * decode, leaves the default icon in place.
 */
class IconImageCallback implements ImageLoader.ImageLoadListener {
    final ImageView iconView;

    IconImageCallback(ImageView iconView) {
        this.iconView = iconView;
    }

    @Override
    public void onLoaded(String url, String path, boolean fromNetwork) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            iconView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onFailed(String url, AdError error) {
    }
}
