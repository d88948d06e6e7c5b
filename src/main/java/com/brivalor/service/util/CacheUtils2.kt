/*
 * Deletes cached files on the IO dispatcher. It can remove a whole directory or a single file by
 * path, or the audio, lyric and cover files of one track. Track files are found by filename prefix
 * in the directories CacheUtils returns. A forced removal can first stop the player, switching to
 * the main dispatcher for that call, when the deleted track is the one playing.
 */
package com.brivalor.service.util

import android.text.TextUtils
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.CastController
import com.brivalor.service.`object`.Track
import java.io.File
import java.io.FilenameFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

object CacheUtils2 : CoroutineScope by MainScope() {
    suspend fun deleteDirectory(path: String) {
        withContext(Dispatchers.IO) {
            // An empty path does nothing. A path that is not an existing directory goes to
            // delete(), which removes a plain file and returns false without throwing when nothing
            // is there.
            if (!TextUtils.isEmpty(path)) {
                val directory = File(path)
                if (directory.exists() && directory.isDirectory) {
                    directory.deleteRecursively()
                } else {
                    directory.delete()
                }
            }
        }
    }

    /**
     * The two parts are independent: a null cache directory skips only the audio and lyric files,
     * and a null cover directory skips only the covers.
     */
    suspend fun removeCacheTrack(track: Track, forceRemove: Boolean) = withContext(Dispatchers.IO) {
        // delete cached track files (.kma, .lyr)
        CacheUtils.getCacheDir()?.let { cacheDirPath ->
            val cacheDir = File(cacheDirPath)
            val fileNameFilter = FilenameFilter { dir, name ->
                isCacheAudioFile(track, dir, name)
            }
            val cacheFileList = cacheDir.listFiles(fileNameFilter)
            if (cacheFileList?.isNotEmpty() == true) {
                for (file in cacheFileList) {
                    val filename = file.name
                    BRIVALORService.player?.let { player ->
                        if (forceRemove) {
                            // Playback stops only for the .kma file, only with forceRemove set and
                            // the player state equal to 3, and only when the current track has the
                            // same id and no cast session is connected. Lyric files never stop
                            // playback.
                            if (filename.endsWith(".kma") && player.getPlayerState() == 3) {
                                player.getCurrentTrack()?.let { currentTrack ->
                                    // check if it is the same track
                                    if (track.id == currentTrack.id && !CastController.isCastSessionConnected()) {
                                        withContext(Dispatchers.Main) {
                                            player.stop()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The file is deleted even when there is no player or the stop checks fail,
                    // and mtime is set to -1 whether or not delete succeeds.
                    file.delete()
                    track.mtime = -1
                }
            }
        }

        // delete cover cache (cvr file)
        CacheUtils.getCoverDir()?.let { coverDirPath ->
            val coverFileNameFilter = FilenameFilter { dir, name ->
                isCoverFile(track, dir, name)
            }
            File(coverDirPath).listFiles(coverFileNameFilter)
                ?.takeIf { it.isNotEmpty() }
                ?.forEach { file -> file.delete() }
        }
    }

    /**
     * The underscore keeps ids apart: for track id 42, "42_a.kma" matches while "421_a.kma" does
     * not.
     */
    private fun isCacheAudioFile(track: Track, dir: File, name: String) =
        name.startsWith("${track.id}_") && (name.endsWith(".kma") || name.endsWith(".lyr"))

    /**
     * Covers match on the album id, not the track id, so every file with that album's prefix and
     * either size suffix is removed.
     */
    private fun isCoverFile(track: Track, dir: File, name: String) =
        name.startsWith("${track.album.id}_") && (name.endsWith("500x500.cvr") || name.endsWith("1000x1000.cvr"))
}
