package com.brivalor.service.controller

import android.os.Process
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import com.brivalor.service.BRIVALORService

/**
 * Answers the media browser calls of BRIVALORService: the root for a client and the children of
 * a node. Only this app and the system may browse; any other client gets no root.
 */
class MediaBrowserServiceManager(
    private val service: BRIVALORService,
    private val mediaSession: MediaSessionCompat,
) {

    fun getRootId(): String = ROOT_ID

    fun getRoot(clientPackageName: String, clientUid: Int): MediaBrowserServiceCompat.BrowserRoot? {
        val allowed = clientUid == Process.myUid() || clientUid == Process.SYSTEM_UID ||
            clientPackageName == service.packageName
        return if (allowed) MediaBrowserServiceCompat.BrowserRoot(ROOT_ID, null) else null
    }

    fun loadChildren(parentId: String, result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(mutableListOf())
    }

    fun search(query: String, result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(mutableListOf())
    }

    fun release() {
        mediaSession.release()
    }

    companion object {
        private const val ROOT_ID = "__ROOT__"
    }
}
