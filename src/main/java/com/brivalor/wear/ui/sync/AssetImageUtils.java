package com.brivalor.wear.ui.sync;

import android.content.Context;

import java.io.File;

public class AssetImageUtils {

    /** Where the picture of an album received from the phone is kept. */
    public static String getAlbumFilePath(Context context, int index) {
        return new File(context.getFilesDir(), "album_" + index).getPath();
    }
}
