/*
 * Relays player state changes and loading changes to a MediaSessionListener as onMediaSessionReady
 * calls for the attached session. Before attach and after detach, both callbacks return without
 * doing anything.
 */
package com.brivalor.service.media3.notification

import androidx.media3.session.MediaSession
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.media.PlaybackListenerAdapter
import app.media.session2.MediaSessionListener

class NotificationSessionBinder : PlaybackListenerAdapter() {

    private var mediaSession: MediaSession? = null
    private var notificationDispatcher: MediaSessionListener? = null

    override fun onStateChanged(state: Int) {
        val session = mediaSession ?: return
        notificationDispatcher?.onMediaSessionReady(session)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        val session = mediaSession ?: return
        notificationDispatcher?.onMediaSessionReady(session)
    }

    /**
     * The session and dispatcher are stored before the listener is registered, so the first
     * callback already sees them.
     */
    fun attach(player: KKPlayerMiddle, mediaSession: MediaSession, notificationDispatcher: MediaSessionListener) {
        this.mediaSession = mediaSession
        this.notificationDispatcher = notificationDispatcher
        player.addListener(this)
    }

    /**
     * Unregistering first stops further callbacks before the references are cleared.
     */
    fun detach(player: KKPlayerMiddle) {
        player.removeListener(this)
        notificationDispatcher = null
        mediaSession = null
    }
}
