/*
 * Shows a downloaded image file in a GifImageView. If the name's extension is gif, the file is
 * streamed as a GIF; otherwise it is decoded to a Bitmap. Load failures are ignored.
 */
package com.sdk.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.sdk.api.AdError;
import com.sdk.imp.image.ImageLoader;

import java.io.FileInputStream;

class ImageLoadCallback implements ImageLoader.ImageLoadListener {
        final GifImageView view;

        ImageLoadCallback(final NativeAdPresenter adPresenter, final GifImageView gifImageView) {
            view = gifImageView;
        }

        @Override
        public void onFailed(final String s, final AdError error) {
        }

        @Override
        public void onLoaded(final String s, final String s2, final boolean b) {
            String trim = "";
            boolean b2 = TextUtils.isEmpty(s);
            if (!b2) {
                String[] split = s.split("\\.");
                // The extension is the text after the last dot. For example "b.GIF " gives "GIF"
                // after trim, which matches case-insensitively; a name with no dot yields the
                // whole name.
                String string = split.length > 0 ? split[split.length - 1] : "";
                trim = string.trim();
            }
            // Any exception opening or decoding s2 is caught before setVisibility, so the view
            // keeps its previous visibility.
            try {
                if ("gif".equalsIgnoreCase(trim)) {
                    FileInputStream stream = new FileInputStream(s2);
                    this.view.setGifStream(stream);
                } else {
                    final Bitmap bitmap = BitmapFactory.decodeFile(s2);
                    view.setImageBitmap(bitmap);
                }
                view.setVisibility(View.VISIBLE);
            } catch (Throwable e) {
                e.getMessage();
            }
        }
    }
