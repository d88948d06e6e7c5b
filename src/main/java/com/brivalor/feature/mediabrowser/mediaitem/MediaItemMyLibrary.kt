package com.brivalor.feature.mediabrowser.mediaitem

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import com.brivalor.feature.mediabrowser.utils.MediaItemUtils
import com.brivalor.service.R
import com.brivalor.ui.KKApp

/**
 * The library node of the media browser: the offline tracks to play, then the collected albums,
 * the collected playlists and the shared playlists, each browsed under the id its handler answers.
 */
class MediaItemMyLibrary(
    private val context: Context,
    callback: MediaBrowseCallback
) : MediaItemStateHolder(callback) {

    override fun markPreparing() {
        super.markPreparing()
        val count = KKApp.getUserController()?.getDownloadedTracks()?.size ?: 0
        val offlineTracks = MediaItemUtils.createDescriptionBuilder(
            mediaId = MediaItemUtils.joinMediaId("LIBRARY/OFFLINE_TRACKS", "LIBRARY/OFFLINE_TRACKS"),
            title = context.getString(R.string.offline_tracks),
            subtitle = context.resources.getQuantityString(R.plurals.song, count, count),
            iconUri = MediaItemUtils.resourceUri(context, R.drawable.ic_auto_offline_songs_52)
        )
        val children = mutableListOf(MediaBrowserCompat.MediaItem(offlineTracks.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE))
        mapOf(
            "COLLECTED_ALBUMS" to R.string.collection_albums,
            "COLLECTED_PLAYLISTS" to R.string.collection_playlists,
            "SHARED_PLAYLISTS" to R.string.shared_playlists
        ).forEach { (mediaId, title) ->
            val builder = MediaItemUtils.createDescriptionBuilder(mediaId, title = context.getString(title), iconUri = null)
            children.add(MediaBrowserCompat.MediaItem(builder.build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE))
        }
        notifyChildren("LIBRARY", children)
    }
}
