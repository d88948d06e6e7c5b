package com.brivalor.service.controller

import android.os.Bundle
import android.os.Process
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.media.MediaBrowserServiceCompat
import com.brivalor.feature.mediabrowser.handler.ServiceHandler
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.util.CallerValidator
import com.brivalor.service.util.CarModeHelper

/**
 * Answers the media browser calls of BRIVALORService (a car, a watch, the Assistant, the app's own
 * browser): the root for a client, the children of a node and search results, from the browse
 * tree of ServiceHandler; and plays what a client picks from it. Only this app, the system and the
 * callers of allowed_media_browser_callers may browse.
 */
class MediaBrowserServiceManager(
    private val service: BRIVALORService,
    private val mediaSession: MediaSessionCompat,
) {

    private val callerValidator by lazy { CallerValidator(service, R.xml.allowed_media_browser_callers) }

    private val serviceHandler = ServiceHandler(service, mediaSession)

    /**
     * Android Auto's connection is watched while the service lives, so what a car picks plays
     * (ServiceHandler plays only in car mode).
     */
    private val carConnectionOwner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    init {
        carConnectionOwner.lifecycle.currentState = Lifecycle.State.STARTED
        CarModeHelper.observeCarConnection(service, carConnectionOwner)
    }

    fun getRootId(): String = ROOT_ID

    fun getRoot(clientPackageName: String, clientUid: Int): MediaBrowserServiceCompat.BrowserRoot? {
        if (!callerValidator.isAllowedCaller(clientPackageName, clientUid)) {
            return null
        }
        // An outside browser (a car, a watch) hears the app's login state and signs in by itself;
        // the app's own browser leaves the login to the app's screens.
        if (clientUid != Process.myUid()) serviceHandler.refreshAppListener()
        val extras = Bundle().apply {
            putBoolean(CONTENT_STYLE_SUPPORTED, true)
            putBoolean(SEARCH_SUPPORTED, true)
        }
        return MediaBrowserServiceCompat.BrowserRoot(ROOT_ID, extras)
    }

    fun loadChildren(parentId: String, result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        serviceHandler.onLoadChildren(parentId, result)
    }

    fun search(query: String, result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        serviceHandler.onSearch(query, result)
    }

    fun playFromMediaId(mediaId: String) {
        serviceHandler.playCarMediaItem(mediaId)
    }

    fun release() {
        carConnectionOwner.lifecycle.currentState = Lifecycle.State.DESTROYED
        mediaSession.release()
    }

    companion object {
        // The browse tree answers the root under "ROOT" (MediaItemHandler.sendRootItems).
        private const val ROOT_ID = "ROOT"
        private const val CONTENT_STYLE_SUPPORTED = "android.media.browse.CONTENT_STYLE_SUPPORTED"
        private const val SEARCH_SUPPORTED = "android.media.browse.SEARCH_SUPPORTED"
    }
}
