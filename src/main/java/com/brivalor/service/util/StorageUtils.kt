package com.brivalor.service.util

import android.content.Context
import android.os.StatFs
import java.io.File

/**
 * Files of the signed-in user on the device storage.
 */
object StorageUtils {

    /**
     * Deletes the files left in the app's cache folder; folders in it are kept.
     */
    @JvmStatic
    fun clearTempFiles(context: Context) {
        context.cacheDir.listFiles()?.filter { it.isFile }?.forEach { it.delete() }
    }

    /**
     * Makes sure the user's own folder under the storage root exists. A null root leaves
     * everything as it is.
     */
    @JvmStatic
    fun initUserStorage(context: Context, storageRoot: String?, userDirName: String) {
        if (storageRoot.isNullOrEmpty()) {
            return
        }
        val userDir = File(storageRoot, userDirName)
        if (!userDir.exists()) {
            userDir.mkdirs()
        }
    }

    /**
     * The size in bytes of the storage that holds path.
     */
    @JvmStatic
    fun getTotalMemorySize(path: String): Long = StatFs(path).totalBytes
}
