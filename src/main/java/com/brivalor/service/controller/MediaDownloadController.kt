package com.brivalor.service.controller

import app.media.Ticket
import app.playback.listener.TrackEventAdapter
import app.result.Result2
import com.brivalor.domain.usecase.EpisodeUseCase
import com.brivalor.library.crypto.Crypto
import com.brivalor.library.dialog.DialogObjectBase
import com.brivalor.library.media.ConvertCallback
import com.brivalor.library.media.MediaEncryptionConverter
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.network.StreamingDownloadTask
import com.brivalor.library.network.StreamingListener
import com.brivalor.service.`object`.Track
import com.brivalor.service.network.api.BaseApi
import com.brivalor.service.util.CacheUtils
import com.brivalor.service.util.ProtocolHelper
import com.brivalor.ui.KKApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's song download queue (KKApp.downloader). Each queued library track takes a download
 * ticket through the app's session, its file is fetched and written, encrypted, where the player
 * reads offline tracks (CacheUtils.getOfflineFilePath), and the library marks it downloaded
 * (status 3, updateCachedTrack). The listeners hear each step.
 */
class MediaDownloadController : KoinComponent, CoroutineScope by MainScope() {
    private val episodeUseCase: EpisodeUseCase get() = get()
    private val queue = ArrayList<Track>()
    private val listeners = CopyOnWriteArrayList<TrackEventAdapter>()
    private var ticketJob: Job? = null
    private var task: StreamingDownloadTask? = null

    /** The track being fetched; null while the queue waits or is empty. */
    var downloadingTrack: Track? = null
        @JvmName("downloadingTrackNow") get
        private set

    fun getDownloadingTrack() = downloadingTrack

    /** The percentage of the track being fetched. */
    var downloadProgress = 0
        private set

    @get:JvmName("downloadingNow")
    val isDownloading: Boolean get() = downloadingTrack != null

    fun isDownloading() = isDownloading
    fun isRunning() = isDownloading
    val isActive: Boolean get() = isDownloading
    val currentTrack: Track? get() = downloadingTrack
    fun currentTrack() = downloadingTrack
    val progress: Int get() = downloadProgress
    fun progress() = downloadProgress

    fun addListener(listener: TrackEventAdapter) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: TrackEventAdapter) {
        listeners.remove(listener)
    }

    /** Queues the tracks not queued yet; the library, which they join, shows them as downloading
     *  (status 2). */
    fun addTracks(tracks: List<Track>) {
        for (track in tracks) {
            if (track.id == downloadingTrack?.id || queue.any { it.id == track.id }) continue
            queue.add(track)
            KKApp.libraryManager?.addTrack(track)
            KKApp.libraryManager?.updateTrackStatus(track, 2, -1)
            listeners.forEach { it.onTrackAdded(track) }
        }
        listeners.forEach { it.onQueueUpdated() }
    }

    fun enqueue(tracks: List<Track>) = addTracks(tracks)
    fun addTasks(tracks: List<Track>) = addTracks(tracks)
    fun addDownloads(tracks: List<Track>) = addTracks(tracks)
    fun addDownload(track: Track) = addTracks(listOf(track))
    fun addTrack(track: Track) = addTracks(listOf(track))
    fun add(track: Track) = addTracks(listOf(track))

    /** Fetches the queued tracks one after another, unless it does already; the library's tracks
     *  still queued (status 2), such as those an app that ended left, join the queue first. */
    fun start() {
        KKApp.libraryManager?.downloadingTracks?.forEach { track ->
            if (track.id != downloadingTrack?.id && queue.none { it.id == track.id }) queue.add(track)
        }
        if (!isDownloading) next()
    }

    fun startDownloads() = start()
    fun startDownload() = start()
    fun startAll() = start()
    fun resume() = start()
    fun resumeAll() = start()

    /** Stops the track being fetched; it waits first in the queue for the next start. */
    fun pause() {
        val track = downloadingTrack ?: return
        cancelTrack()
        queue.add(0, track)
        listeners.forEach { it.onQueueUpdated() }
    }

    fun pauseAll() = pause()
    fun stop() = pause()

    /** Takes the track out of the queue, or out of the device once downloaded. */
    fun removeDownload(track: Track) {
        val queued = queue.removeAll { it.id == track.id } || downloadingTrack?.id == track.id
        if (downloadingTrack?.id == track.id) {
            cancelTrack()
            next()
        }
        CacheUtils.deleteTrackOffline(track)
        KKApp.libraryManager?.removeDownloadedTrack(track.id)
        KKApp.libraryManager?.updateTrackStatus(track, 1, -1)
        listeners.forEach { it.onTrackRemoved(track) }
        // A downloaded song leaves the queue as it was: the page that deletes its row does so itself.
        if (queued) listeners.forEach { it.onQueueUpdated() }
    }

    fun removeFromQueue(track: Track) = removeDownload(track)
    fun deleteTracks(tracks: List<Track>) = tracks.forEach { removeDownload(it) }

    fun showMembershipDialog(dialog: DialogObjectBase<*>) = KKApp.dialogQueue.addDialog(dialog)

    private fun cancelTrack() {
        ticketJob?.cancel()
        task?.cancel()
        task = null
        downloadingTrack = null
    }

    private fun next() {
        val track = queue.removeFirstOrNull()
        if (track == null) {
            listeners.forEach { it.onQueueEmpty() }
            return
        }
        downloadingTrack = track
        downloadProgress = 0
        // dl=1 asks for the download ticket of the track
        ticketJob = launch {
            episodeUseCase.getTicket(track, quality = 1).catch { finish(track, false) }.collect {
                when (it) {
                    is Result2.Success -> fetch(track, it.data)
                    is Result2.Failure -> finish(track, false)
                    else -> Unit
                }
            }
        }
    }

    private fun fetch(track: Track, ticket: Ticket) {
        if (ticket.track.downloadException != 0) {
            if (ticket.track.downloadException == 2) KKApp.libraryManager?.onTrackUnauthorized(track)
            finish(track, false)
            return
        }
        val tempPath = CacheUtils.getTempDownloadPath(KKApp.get(), track)
        val cipher = Crypto.getCipher(BaseApi.contentKey.toByteArray(Charsets.UTF_8))
        task = StreamingDownloadTask(ticket.playbackUrl, tempPath, 0L, cipher, ProtocolHelper.selectProtocol()).apply {
            execute(object : StreamingListener() {
                override fun onProgress(currentSize: Long, totalSize: Long) {
                    if (totalSize <= 0) return
                    downloadProgress = (currentSize * 100 / totalSize).toInt()
                    listeners.forEach { it.onTrackProgress(track.id, downloadProgress) }
                }

                override fun onComplete() = write(track, ticket, tempPath)

                override fun onNetworkError() = finish(track, false)

                override fun onDownloadFailed() = finish(track, false)

                override fun onNoSpaceLeft() = finish(track, false)
            })
        }
    }

    private fun write(track: Track, ticket: Ticket, tempPath: String) {
        MediaEncryptionConverter(
            tempPath,
            CacheUtils.getOfflineFilePath(track.id, ticket.songVersion),
            0,
            2,
            null,
            SDCardMountController.getSdCardKey(),
            track,
            true
        ).execute(object : ConvertCallback() {
            override fun onConvertSuccess(sourceFilePath: String, targetFilePath: String, abstractTrack: MediaTrack) {
                KKApp.libraryManager?.updateTrackStatus(track, 3, -1)
                KKApp.libraryManager?.updateCachedTrack(track, ticket.playbackType)
                finish(track, true)
            }

            override fun onConvertFailure(track: MediaTrack) = finish(track as Track, false)

            override fun onNoSpace(track: MediaTrack) = finish(track as Track, false)
        })
    }

    private fun finish(track: Track, done: Boolean) {
        if (downloadingTrack?.id != track.id) return
        if (!done) {
            KKApp.libraryManager?.updateTrackStatus(track, 1, -1)
        }
        downloadingTrack = null
        task = null
        listeners.forEach { it.onTrackFinished(track) }
        next()
        listeners.forEach { it.onQueueUpdated() }
    }
}
