package com.sdk.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * The main image of a native ad. A gif handed over as a stream is shown by its first frame.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifStream(InputStream stream) {
        Bitmap frame = BitmapFactory.decodeStream(stream);
        setImageBitmap(frame);
    }
}
