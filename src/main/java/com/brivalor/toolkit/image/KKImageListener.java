package com.brivalor.toolkit.image;

import android.graphics.Bitmap;

public interface KKImageListener {
    void onReceiveBitmap(Bitmap bitmap);
}
