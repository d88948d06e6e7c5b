/*
 * Imports playlists from a file URI by reading the whole stream into one string and finding
 * tag-delimited sections with plain indexOf matching rather than an XML parser. startImport shows
 * a progress dialog and runs LoadFileTask, whose background step calls importContent; that runs
 * parseAllSongs when an all_song section exists, then parsePlaylists. Both passes share the
 * tracksById and tracksByName maps, so a song that occurs more than once resolves to a single
 * Track. The scan positions live in the songDataOffset and playlistOffset fields, which
 * findContentByTag moves forward as a side effect. After a successful import, completion runs
 * through finishImport, either at once or later from finishTask.
 */
package com.brivalor.ui.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log
import android.util.LongSparseArray
import app.playback.listener.EmptyEventAdapter
import com.brivalor.api.base.BRIVALORUrl
import com.brivalor.library.utils.CoroutineAsyncTask
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.R
import com.brivalor.service.controller.CPLController
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.`object`.Track
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.zip.DataFormatException

/**
 * Parse results collect in instance fields, and nothing in this class clears them, so an
 * instance's maps and playlist list keep whatever earlier imports added.
 */
class KBLParser {
    /**
     * Called from finishImport, which is reached only after importContent returned true.
     */
    interface ImportListener {
        fun onImportFinished()
    }

    private var listener: ImportListener? = null

    /**
     * Offsets are positions in the string currently being scanned. With "</playlist>" found at
     * index 100, the offset becomes 100 + 8 + 2 = 110, the final '>' of that closing tag, so the
     * next "<playlist>" search starts after it.
     */
    private var songDataOffset = 0
    private var playlistOffset = 0
    /**
     * Keyed by positive track ids. Tracks with a negative id go into tracksByName instead; an id
     * of 0 lands in neither map.
     */
    private val tracksById = LongSparseArray<Track>()
    private val tracksByName = HashMap<String, Track>()
    private val playlists = ArrayList<CplPlaylist>()

    /**
     * Registered with the user database in onPostExecute, so its onEmpty can finish the import
     * later.
     */
    private val finishTask: FinishTask = FinishTask()

    @Throws(DataFormatException::class)
    private fun findContentByTag(tag: String, content: String, fromIndex: Int, dataCase: Int): String {
        // For content "<a>xy</a>" and tag "a": indexStart 0, indexEnd 5, and the result is
        // substring(3, 5) = "xy". With nested tags of the same name, the first closing tag wins.
        val indexStart = content.indexOf("<$tag>", fromIndex)
        val indexEnd = content.indexOf("</$tag>", indexStart)

        // For the advancing cases, a missing opening tag ends the caller's loop with an empty
        // result. A missing closing tag after a found opening tag still throws.
        if (dataCase != DataCase.DEFAULT && indexStart == -1)
            return ""

        if (indexStart == -1 || indexEnd == -1 || indexStart > indexEnd) {
            KKDebug.info("findContentByTag: tag: " + tag + " startPosition: " + indexStart + " endPosition: " + indexEnd)
            throw DataFormatException()
        } else {
            when (dataCase) {
                DataCase.ADVANCE_PLAYLIST -> playlistOffset = indexEnd + tag.length + 2
                DataCase.ADVANCE_SONG_DATA -> songDataOffset = indexEnd + tag.length + 2
            }
            return content.substring(indexStart + tag.length + 2, indexEnd)
        }
    }

    /**
     * With DataCase.DEFAULT a missing tag still throws DataFormatException. The default only
     * replaces an empty body; for example, "<song_playcnt></song_playcnt>" yields the default.
     */
    @Throws(DataFormatException::class)
    private fun findContentByTagOrDefault(tag: String, content: String, fromIndex: Int, dataCase: Int, default: String): String {
        val result: String = findContentByTag(tag, content, fromIndex, dataCase)
        return if (!TextUtils.isEmpty(result)) result else default
    }

    /**
     * Runs once per successful import, either directly from onPostExecute or from
     * FinishTask.onEmpty.
     */
    private fun finishImport() {
        CPLController.markUpdate()
        KKApp.dialogQueue.removeDialog(R.id.notification_progressing_import_playlist)
        listener?.onImportFinished()
    }

    @Throws(DataFormatException::class)
    private fun parseSongs(content: String, parsingPlaylist: CplPlaylist?) {
        // Each playlist body is a separate string, so positions from the previous one would not
        // apply.
        songDataOffset = 0
        while (true) {
            val songData: String = findContentByTagOrDefault("song_data", content, songDataOffset, DataCase.ADVANCE_SONG_DATA, "")

            if (TextUtils.isEmpty(songData))
                break

            // Callers here always pass a playlist. A null one would only skip past every song_data
            // block.
            if (parsingPlaylist == null)
                continue

            var parsingTrack = Track()
            SongPathnameParser.parseInto(findContentByTag("song_pathname", songData, 0, DataCase.DEFAULT), parsingTrack)
            parsingTrack.name = findContentByTag("song_name", songData, 0, DataCase.DEFAULT)

            // Only the first occurrence of an id is filled and stored; later ones reuse that
            // object. After that, a library instance with the same id, if found, replaces the
            // local variable, but tracksById keeps the parsed one.
            if (parsingTrack.id > 0) {
                if (tracksById.indexOfKey(parsingTrack.id) >= 0) {
                    tracksById.get(parsingTrack.id)?.let { parsingTrack = it }
                } else {
                    fillTrackDetails(parsingTrack, songData)
                    tracksById.put(parsingTrack.id, parsingTrack)
                }
                // prefer the track instance already kept in the library
                KKApp.libraryManager?.findTrack(parsingTrack.id)?.let { parsingTrack = it }
            } else if (parsingTrack.id < 0) {
                // Negative ids are deduplicated by song name. Id 0 skips both branches and is
                // added to the playlist without fillTrackDetails.
                if (!tracksByName.containsKey(parsingTrack.name)) {
                    fillTrackDetails(parsingTrack, songData)
                    tracksByName[parsingTrack.name] = parsingTrack
                } else {
                    tracksByName[parsingTrack.name]?.let { parsingTrack = it }
                }
            }

            parsingPlaylist.add(parsingTrack)
        }
    }

    @Throws(DataFormatException::class)
    private fun parsePlaylists(content: String) {
        // Playlist sections are searched inside the utf-8_data body, starting from playlistOffset.
        val gzipData: String = findContentByTag("utf-8_data", content, 0, DataCase.DEFAULT)
        while (true) {
            val playlistData: String = findContentByTagOrDefault("playlist", gzipData, playlistOffset, DataCase.ADVANCE_PLAYLIST, "")
            if (TextUtils.isEmpty(playlistData))
                break

            val newPlaylist = CplPlaylist()
            newPlaylist.name = findContentByTag("playlist_name", playlistData, 0, DataCase.DEFAULT)
            KKDebug.error("parsePlaylists: " + newPlaylist.name)
            playlists.add(newPlaylist)
            // parseSongs resets songDataOffset, which is safe because parseAllSongs has already
            // finished its own song_data scan.
            parseSongs(playlistData, newPlaylist)
        }
    }

    @Throws(DataFormatException::class)
    private fun parseAllSongs(content: String) {
        val gzipData: String = findContentByTag("utf-8_data", content, 0, DataCase.DEFAULT)
        // An empty all_song body returns early, the same as a missing one, because the default is
        // "".
        val allSongExist: String = findContentByTagOrDefault("all_song", gzipData, 0, DataCase.DEFAULT, "")
        if (TextUtils.isEmpty(allSongExist))
            return

        songDataOffset = 0
        while(true) {
            // song_data blocks are searched across the whole utf-8_data body, so blocks inside
            // playlist sections are also visited here.
            val songData: String = findContentByTagOrDefault("song_data", gzipData, songDataOffset, DataCase.ADVANCE_SONG_DATA, "")
            if (TextUtils.isEmpty(songData))
                break

            val parsingTrack = Track()
            SongPathnameParser.parseInto(findContentByTag("song_pathname", songData, 0, DataCase.DEFAULT), parsingTrack)
            parsingTrack.name = findContentByTag("song_name", songData, 0, DataCase.DEFAULT)

            // Unlike parseSongs, no library instance is substituted here; only map entries are
            // created.
            if (parsingTrack.id > 0 && tracksById.indexOfKey(parsingTrack.id) < 0) {
                fillTrackDetails(parsingTrack, songData)
                tracksById.put(parsingTrack.id, parsingTrack)
            } else if (parsingTrack.id < 0 && !tracksByName.containsKey(parsingTrack.name)) {
                fillTrackDetails(parsingTrack, songData)
                tracksByName[parsingTrack.name] = parsingTrack
            }
        }
    }

    /**
     * song_artist and song_album are required; a missing one throws DataFormatException. Image
     * URLs are built from the ids even when they fell back to -1.
     */
    private fun fillTrackDetails(parsingTrack: Track, content: String) {
        // A missing or empty tag falls back to "-1". A non-numeric value throws
        // NumberFormatException here; only song_song_idx skips it, any other ends the import.
        parsingTrack.album.artist.artistId = findContentByTagOrDefault("song_artist_id", content, 0, DataCase.DEFAULT, "-1").toInt()
        parsingTrack.album.artist.artistName = findContentByTag("song_artist", content, 0, DataCase.DEFAULT)
        parsingTrack.album.artist.photoInfo.urlTemplate = BRIVALORUrl.getArtistImageUrl(parsingTrack.album.artist.artistId)
        parsingTrack.album.id = findContentByTagOrDefault("song_album_id", content, 0, DataCase.DEFAULT, "-1").toInt()
        parsingTrack.album.name = findContentByTag("song_album", content, 0, DataCase.DEFAULT)
        parsingTrack.album.photo.urlTemplate = BRIVALORUrl.getAlbumImageUrl(parsingTrack.album.id)
        parsingTrack.preference = findContentByTagOrDefault("song_preference", content, 0, DataCase.DEFAULT, "0").toInt()
        parsingTrack.playTimes = findContentByTagOrDefault("song_playcnt", content, 0, DataCase.DEFAULT, "0").toInt()
        try {
            parsingTrack.indexInAlbum = findContentByTagOrDefault("song_song_idx", content, 0, DataCase.DEFAULT, "0").toInt()
        } catch (e: NumberFormatException) {
            // skip
        }
    }

    @Throws(DataFormatException::class)
    private fun importContent(content: String): Boolean {
        // Both tags are checked in the raw file. parseAllSongs then requires them inside
        // utf-8_data.
        if (content.contains("<all_song>") && content.contains("</all_song>")) {
            parseAllSongs(content)
        }
        parsePlaylists(content)

        // A null userController makes the first test false. The library is written only when
        // adding is allowed and either the limit is not exceeded or no playlists were parsed.
        // Otherwise false is returned, and onPostExecute removes the dialog without calling the
        // listener.
        if (KKApp.userController?.canAddLibrary() == true && (KKApp.userController?.exceedPlaylistLimit() == false || playlists.isEmpty())) {
            // Tracks are sent one at a time. Only those with status 2 get the extra
            // updateTrackStatus call.
            for (i in 0..(tracksById.size() - 1)) {
                tracksById.valueAt(i)?.let {
                    KKApp.libraryManager?.updateLibraryTracks(arrayListOf(it), ArrayList(), ArrayList(), false)
                    if (it.status == 2)
                        KKApp.libraryManager?.updateTrackStatus(it, 2, -1)
                }
            }
            (tracksByName.values as Iterable<Track>).forEach {
                KKApp.libraryManager?.updateLibraryTracks(arrayListOf(it), ArrayList(), ArrayList(), false)
            }
            for (p in playlists) {
                // The preference is read once per playlist. Inserting each at index 0 reverses
                // file order: A then B ends up as B, A at the top.
                if (PreferenceManager2.getUserScopedStoreN().cPlaylistOnTop)
                    KKApp.libraryManager?.playlists?.add(0, p)
                else
                    KKApp.libraryManager?.playlists?.add(p)
            }
            return true
        }
        return false
    }

    /**
     * Only file and content schemes are checked, and the ".kbl" suffix match is case-sensitive. A
     * null URI or any other scheme gives false.
     */
    fun isKblUri(content: Context, uri: Uri?): Boolean {
        var result = false
        if (uri != null) {
            when (uri.scheme) {
                    ContentResolver.SCHEME_FILE -> {
                        val path = uri.encodedPath
                        if (path != null && path.endsWith(".kbl")) {
                            result = true
                        }
                    }
                    ContentResolver.SCHEME_CONTENT -> {
                        val filenameColumn = arrayOf(OpenableColumns.DISPLAY_NAME)
                        // The display name comes from the first row of the query. A null cursor
                        // leaves the result false.
                        content.contentResolver.query(uri, filenameColumn, null, null, null)?.use {
                            it.moveToFirst()
                            val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (columnIndex >= 0) {
                                val fileName = it.getString(columnIndex)
                                if (fileName.endsWith(".kbl"))
                                    result = true
                            }
                        }
                    }
            }
        }
        return result
    }

    /**
     * The dialog added here is removed by finishImport or by a failed onPostExecute.
     */
    fun startImport(content: Context, uri: Uri) {
        KKApp.dialogQueue.addDialog(
            DialogFactory.createProgressDialog(
                R.id.notification_progressing_import_playlist,
                KKApp.getAppContext().getString(R.string.importing_playlist),
                null))
        LoadFileTask(content, uri).execute()
    }

    inner class LoadFileTask(private val context: Context, private val uri: Uri) : CoroutineAsyncTask<Void, Void, Boolean>() {
        /**
         * The stream is copied in 128-byte chunks, and toString decodes with the platform default
         * charset. A null stream reads as -1 at once, leaving an empty string, so the utf-8_data
         * lookup throws and this returns false.
         */
        override fun doInBackground(vararg params: Void): Boolean {
            try {
                val inputStream = context.contentResolver.openInputStream(uri)
                val outputStream = ByteArrayOutputStream()
                val buffer = ByteArray(128)
                var readSize = 0

                try {
                    while ((inputStream?.read(buffer, 0, buffer.size) ?: -1).also { readSize = it } != -1) {
                        outputStream.write(buffer, 0, readSize)
                    }
                } finally {
                    inputStream?.close()
                }

                outputStream.flush()
                val content = outputStream.toString()
                return importContent(content)
            } catch (ex: IOException) {
                KKDebug.error(Log.getStackTraceString(ex))
                return false
            } catch (ex: DataFormatException) {
                KKDebug.error(Log.getStackTraceString(ex))
                return false
            } catch (ex: NumberFormatException) {
                KKDebug.error(Log.getStackTraceString(ex))
                return false
            }
        }

        override fun onPostExecute(result: Boolean?) {
            if (result == true) {
                // A true registration defers finishImport to finishTask.onEmpty. With a null
                // userDatabase the comparison is false, so neither finishImport nor dialog removal
                // runs.
                if (KKApp.userDatabase?.registerListener(finishTask) == false) {
                    finishImport()
                }
            } else {
                KKApp.dialogQueue.removeDialog(R.id.notification_progressing_import_playlist)
            }
        }
    }

    inner class FinishTask : EmptyEventAdapter() {
        override fun onEmpty() {
            finishImport()
        }
    }

    // Which parse offset findContentByTag advances past the found closing tag
    private object DataCase {
        /**
         * DEFAULT also makes a missing opening tag throw rather than return "".
         */
        const val DEFAULT = 0
        const val ADVANCE_PLAYLIST = 1
        const val ADVANCE_SONG_DATA = 2
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setListener(listener: ImportListener) {
        this.listener = listener
    }
}
