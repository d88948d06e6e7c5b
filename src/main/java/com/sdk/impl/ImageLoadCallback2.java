/*
 * Image loader callback that, once an image file has loaded, shows the given ImageView and sets it
 * to the bitmap decoded from that file.
 */
package com.sdk.impl;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.sdk.api.AdError;
import com.sdk.imp.image.ImageLoader;

class ImageLoadCallback2 implements ImageLoader.ImageLoadListener {

    final ImageView imageView;

    ImageLoadCallback2(NativeAdPresenter presenter, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onLoaded(String imageUrl, String imageFile, boolean allowCache) {
        this.imageView.setVisibility(View.VISIBLE);
        // Decodes from the local file path, not from the image URL.
        this.imageView.setImageBitmap(BitmapFactory.decodeFile(imageFile));
    }

    @Override
    public void onFailed(String imageUrl, AdError error) {
    }
}
