/*
 * Keeps an in-memory map from each download's request URI to its Media3 Download and sends add and
 * remove commands to PodcastDownloadService. The map is filled by observeDownloads, which
 * registers a DownloadManager listener and then reads the persisted download index, so lookups
 * return null until that has run; PodcastDownloadProvider calls it once when it creates the
 * controller. A download in the failed state counts as absent everywhere here. getDownloadRequest
 * returns null for it, removeDownload ignores it, and toggleDownload sends a fresh add request for
 * it.
 */
package com.brivalor.feature.podcast

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadIndex
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.podcast.PodcastDownloadService
import java.io.IOException

class PodcastDownloadController(private val downloadManager: DownloadManager, private val httpDataSourceFactory: HttpDataSource.Factory) {

    /**
     * Keyed by request.uri, not by request id. Change events overwrite an entry and removal events
     * delete it.
     */
    private val downloads = HashMap<Uri, Download>()

    /**
     * Walks the index cursor and overwrites any entry the listener has already stored for the same
     * URI; use closes the cursor. On an IOException the map keeps whatever rows were read before
     * the failure.
     */
    private fun loadDownloads() {
        try {
            val downloadIndex: DownloadIndex = downloadManager.downloadIndex
            downloadIndex.getDownloads().use { cursor ->
                while (cursor.moveToNext()) {
                    val download = cursor.download
                    downloads[download.request.uri] = download
                }
            }

            KKDebug.debug(PodcastDownloadProvider.LOG_TAG, "loadDownloads -> downloads.size = " + downloads.size)
        } catch (e: IOException) {
            e.printStackTrace()
            KKDebug.error(Unit)
        }
    }

    @Synchronized
    fun getDownload(uri: Uri): Download? {
        return downloads[uri]
    }

    /**
     * Returns null both when the URI is unknown and when its download failed, so callers cannot
     * tell these two cases apart.
     */
    @Synchronized
    fun getDownloadRequest(uri: Uri): DownloadRequest? {
        val download = downloads[uri]
        return if (download != null && download.state != Download.STATE_FAILED) {
            download.request
        } else {
            null
        }
    }

    /**
     * The listener is registered before the index is read, so changes reported during the read
     * still reach the map. Each call adds another listener.
     */
    fun observeDownloads() {
        downloadManager.addListener(object : DownloadManager.Listener {
            override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
                downloads[download.request.uri] = download
                KKDebug.debug(PodcastDownloadProvider.LOG_TAG, "onDownloadChanged -> state = " + download.state + ", downloads = " + downloads)
            }

            override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
                downloads.remove(download.request.uri)
                KKDebug.debug(PodcastDownloadProvider.LOG_TAG, "onDownloadRemoved -> downloads = " + downloads)
            }
        })

        loadDownloads()
    }

    /**
     * Does nothing when the URI is unknown or its download failed. The id sent is the stored
     * request's id, which toggleDownload sets to the URI string.
     */
    fun removeDownload(context: Context, uri: Uri) {
        val download = downloads[uri]
        if (download != null && download.state != Download.STATE_FAILED) {
            DownloadService.sendRemoveDownload(context, PodcastDownloadService::class.java, download.request.id, false)
        }
    }

    fun addDownload(context: Context, url: String, mediaItem: MediaItem) {
        // The request's data holds the title as UTF-8 bytes and its id is replaced by url. The
        // final false sends the command without asking for a foreground service start.
        DownloadService.sendAddDownload(
            context,
            PodcastDownloadService::class.java,
            DownloadHelper.forMediaItem(
                context,
                mediaItem,
                PodcastDownloadProvider.createRenderersFactory(context, false),
                httpDataSourceFactory
            )
                .getDownloadRequest(Util.getUtf8Bytes(Assertions.checkNotNull(mediaItem.mediaMetadata.title.toString())))
                .copyWithId(url),
            false
        )
    }

    // Removes an active download, otherwise (none or failed) starts a new one keyed by the uri.
    fun toggleDownload(context: Context, uri: Uri, mediaItem: MediaItem) {
        val download = downloads[uri]
        if (download != null && download.state != Download.STATE_FAILED) {
            DownloadService.sendRemoveDownload(context, PodcastDownloadService::class.java, download.request.id, false)
        } else {
            // The id is uri.toString(), so a later remove for this URI sends that same string
            // back.
            DownloadService.sendAddDownload(
                context,
                PodcastDownloadService::class.java,
                DownloadHelper.forMediaItem(
                    context,
                    mediaItem,
                    PodcastDownloadProvider.createRenderersFactory(context, false),
                    httpDataSourceFactory
                )
                    .getDownloadRequest(Util.getUtf8Bytes(Assertions.checkNotNull(mediaItem.mediaMetadata.title.toString())))
                    .copyWithId(uri.toString()),
                false
            )
        }
    }
}
