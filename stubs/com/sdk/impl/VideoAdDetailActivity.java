// Stands in for the ad SDK's video detail activity (the SDK's screens are not part of this build):
// it only holds the cover images the image callbacks hand it.
package com.sdk.impl;

import android.app.Activity;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

public class VideoAdDetailActivity extends Activity {

    WeakReference<Bitmap> coverBitmap;
    WeakReference<Bitmap> bitmapRef;
}
