/*
 * Writes a bitmap as a timestamped PNG under the app's share_image folder and returns a
 * FileProvider content Uri for it, or null when saving fails.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import com.brivalor.kt.extensions.saveBitmapToFile
import com.brivalor.service.util.FileUtils
import java.io.File

internal class ShareUserPlaylistImageCoroutine(
    private val context: Context,
    private val bitmap: Bitmap
) {
    suspend fun run(): Uri? {
        val folder = "${context.filesDir}${File.separator}share_image"
        val file = FileUtils.createFile(
            folder,
            "brivalor_user_playlist_${System.currentTimeMillis()}.png",
            true
        )
        // The bitmap is recycled only after a successful save, so on failure the caller still
        // holds a usable one.
        return if (bitmap.saveBitmapToFile(file)) {
            bitmap.recycle()
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )
        } else {
            null
        }
    }
}
