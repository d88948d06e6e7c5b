package com.brivalor.kt.extensions

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import com.brivalor.ui.KKApp
import java.io.File
import java.io.FileOutputStream

/**
 * Writes the bitmap as PNG; false when the file cannot be written.
 */
fun Bitmap.saveBitmapToFile(file: File): Boolean = try {
    FileOutputStream(file).use { compress(Bitmap.CompressFormat.PNG, 100, it) }
} catch (e: Exception) {
    false
}

fun Bitmap.saveBitmapToUri(context: Context, uri: Uri): Boolean = try {
    context.contentResolver.openOutputStream(uri)?.use { compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
} catch (e: Exception) {
    false
}

object BitmapExtensions {

    /**
     * Saves the bitmap as filesDir/folder/name.png and returns its FileProvider uri. Null when
     * there is no bitmap or it cannot be written.
     */
    fun saveToUri(bitmap: Bitmap?, name: String, folder: String): Uri? {
        val context = KKApp.appContext
        val dir = File(context.filesDir, folder)
        dir.mkdirs()
        val file = File(dir, "$name.png")
        if (bitmap == null || !bitmap.saveBitmapToFile(file)) {
            return null
        }
        return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    }
}
