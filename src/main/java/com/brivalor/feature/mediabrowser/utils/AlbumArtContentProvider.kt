package com.brivalor.feature.mediabrowser.utils

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.ConcurrentHashMap

/**
 * Serves album art to media browser clients as content URIs; each image is downloaded once into
 * the cache folder.
 */
class AlbumArtContentProvider : ContentProvider() {
    companion object {
        private const val AUTHORITY = "com.tortenia.brivalor.android.albumart"
        private val uriMap = ConcurrentHashMap<Uri, Uri>()

        @JvmStatic
        fun toContentUri(uri: Uri): Uri {
            val contentUri = Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(AUTHORITY)
                .path(uri.path)
                .build()
            uriMap[contentUri] = uri
            return contentUri
        }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val context = context ?: return null
        val remoteUri = uriMap[uri] ?: throw FileNotFoundException(uri.path)
        val file = File(context.cacheDir, "albumart" + uri.path)
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            Glide.with(context).asFile().load(remoteUri).submit().get().copyTo(file)
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}
