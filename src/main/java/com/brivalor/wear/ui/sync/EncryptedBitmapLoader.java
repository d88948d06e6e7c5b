package com.brivalor.wear.ui.sync;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class EncryptedBitmapLoader {

    /**
     * Reads an album picture file as the phone sent it (SendAlbumPictureService copies the cached
     * file unchanged). Null when the file is not a picture.
     */
    public static Bitmap loadEncryptedBitmap(Context context, String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }
}
