package com.brivalor.service.media

import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.Track
import com.brivalor.service.util.CacheUtils
import com.brivalor.ui.KKApp
import java.io.File

/**
 * Room checks and clean-up for the files the players cache and convert.
 */
object MediaCacheManager {

    private const val TAG = "MediaCacheManager"

    /**
     * False when free space is at the lowest level (under 20 MB), where nothing more is cached.
     */
    @JvmStatic
    fun ensureCacheSpace(track: Track): Boolean {
        val hasSpace = CacheUtils.getFreeSpaceStatus() != 0
        if (!hasSpace) {
            KKDebug.warning(TAG, "no cache space for track ${track.id}")
        }
        return hasSpace
    }

    /**
     * Deletes the temporary download files left by a failed conversion or download.
     */
    @JvmStatic
    fun clearTempCache() {
        File(CacheUtils.getDownloaderDir(KKApp.get())).listFiles()?.forEach { it.delete() }
    }
}
