/*
 * Drives lyrics editing: it fetches a song's lyrics with LyricsCheckApi, uploads edited lyrics
 * with LyricsSaveApi, and writes a local encrypted JSON copy on a background coroutine. A single
 * listener receives every result, and after clearListener later results, including in-flight ones,
 * reach no one. Each request kind keeps only its latest instance and cancels the previous one
 * before starting a new one. Failed fetch and save requests produce no listener callback.
 */
package com.brivalor.lyrics.model

import android.util.Log
import com.brivalor.api.implementation.lyrics.LyricsCheckApi
import com.brivalor.api.implementation.lyrics.LyricsSaveApi
import com.brivalor.library.crypto.CacheCipher
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.Lyrics
import com.brivalor.service.`object`.LyricsContent
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class LyricsEditorManager {

    interface Listener {
        fun onLyricsFetched(songId: Long, result: LyricsCheckApi.LyricsCheckApiResult)
        fun onLyricsUpdated(songId: Long, result: LyricsSaveApi.LyricsSaveApiResult)
        fun onSaved()
    }

    private var listener: Listener? = null
    private var lyricsRequest: LyricsCheckApi? = null
    private var updateRequest: LyricsSaveApi? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Cancels the previous fetch tagged with this manager before starting the new one, so
     * lyricsRequest holds the most recent fetch.
     */
    fun fetchLyrics(songId: Long) {
        lyricsRequest?.cancelWithUser(this)
        lyricsRequest = createFetchRequest(songId).apply {
            startWithUser(this@LyricsEditorManager)
        }
    }

    /**
     * songId is captured in the success lambda, so each result is reported with the song it was
     * requested for.
     */
    private fun createFetchRequest(songId: Long): LyricsCheckApi {
        return LyricsCheckApi(songId)
            .setSuccessListener { result ->
                listener?.onLyricsFetched(songId, result)
            }
            .setErrorListener { _, _ ->

            }
    }

    private fun createUpdateRequest(lyrics: Lyrics, songId: Long): LyricsSaveApi {
        return LyricsSaveApi(lyrics, songId)
            .setSuccessListener { result ->
                listener?.onLyricsUpdated(songId, result)
            }
            .setErrorListener { _, _ ->

            }
    }

    fun clearListener() {
        listener = null
    }

    /**
     * The JSON has the shape {"data": [...]}, with one entry per LyricsContent in list order, and
     * is built on the calling thread; only encryption and file I/O run on Dispatchers.IO.
     */
    fun saveLyrics(lyricsList: List<LyricsContent>, filePath: String) {
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        lyricsList.forEach {
            jsonArray.put(it.toJson())
        }
        jsonObject.put("data", jsonArray)
        GlobalScope.launch(Dispatchers.IO) {
            var accessFile: RandomAccessFile? = null
            try {
                val source = jsonObject.toString().toByteArray()
                val tmpFile = File(filePath)
                // RandomAccessFile in "rw" mode does not truncate an existing file, so deleting it
                // first stops a shorter new payload from leaving old trailing bytes behind.
                if (tmpFile.exists()) {
                    tmpFile.delete()
                }
                accessFile = RandomAccessFile(filePath, "rw")
                accessFile.write(CacheCipher.encrypt(source))
                KKDebug.info("Write tmp lyrics to $filePath")
            } catch (e: Exception) {
                KKDebug.error(Log.getStackTraceString(e))
            } finally {
                try {
                    accessFile?.close()
                } catch (e: Exception) {
                    KKDebug.error(Log.getStackTraceString(e))
                }
            }
            // onSaved is delivered on the main thread after the file is closed; if clearListener
            // ran in the meantime, no one is notified.
            withContext(Dispatchers.Main) {
                listener?.onSaved()
            }
        }
    }

    /**
     * Unlike fetchLyrics, this cancels the previous upload with cancelRequest rather than by user.
     */
    fun updateLyrics(lyrics: Lyrics, songId: Long) {
        updateRequest?.cancelRequest()
        updateRequest = createUpdateRequest(lyrics, songId).apply {
            startWithUser(this@LyricsEditorManager)
        }
    }
}
