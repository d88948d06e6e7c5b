/*
 * Turns collect and uncollect actions for albums, playlists, podcast episodes and tracks into
 * server requests, then spreads each result to the UI. Album and playlist changes go through
 * request objects held per kind; starting a new one cancels the running request of the same kind.
 * On success the controller calls stop() on the injected PlaybackController, tells every
 * registered listener, stores like info through CardEventPreferences and shows a toast. Episodes
 * go through PodcastManager and also emit on a StateFlow. Listeners and that flow live in the
 * companion object, so every controller instance shares them; failures reach only the single
 * listener given to setFailedListener.
 */
package com.brivalor.ui.controller

import android.content.Context
import android.os.Bundle
import app.card.PodcastEpisode
import com.brivalor.api.implementation.collections.AlbumCreateApi
import com.brivalor.api.implementation.collections.AlbumDeleteApi
import com.brivalor.api.implementation.collections.PlaylistCreateApi
import com.brivalor.api.implementation.collections.PlaylistDeleteApi
import com.brivalor.discover.model.PodcastManager
import com.brivalor.mylibrary.view.MyCollectionFragment
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.PlaybackController
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.CardEventPreferences
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import com.brivalor.ui.fragment.dialog.ToastDialog2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The init block calls CardEventPreferences.init with the constructor context, so it runs before
 * any like info can be written by syncDiscoverCard.
 */
class CollectionController(
    private val context: Context
) : KoinComponent {
    /**
     * Called synchronously, in registration order, once per changed item, with one of the
     * CollectionType codes.
     */
    interface CollectionListener {
        fun onCollectionChanged(collectionType: Int, id: String, isCollected: Boolean)
    }

    interface CollectionFailedListener {
        fun onCollectionFailed()
    }

    /**
     * These codes go only to listeners; the "collection_type" numbers put into toast bundles are
     * separate values (track 0, playlist 1, album 2, episode 3).
     */
    object CollectionType {
        const val TRACK: Int = 1
        const val ALBUM: Int = 2
        const val PLAYLIST: Int = 3
        const val EPISODE: Int = 4
    }

    companion object {
        /**
         * Static, so every controller notifies the same listeners; a registered listener stays
         * here until removeListener is called.
         */
        private val listeners = ArrayList<CollectionListener>()

        // Emits (episodeId, isCollected) whenever an episode's collection state changes
        private val _collectionState = MutableStateFlow(Pair("", false))
        @JvmStatic
        fun addListener(listener: CollectionListener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }

        @JvmStatic
        fun removeListener(listener: CollectionListener?) {
            listeners.remove(listener)
        }

        /**
         * A StateFlow skips a value equal to the one it holds, so emitting the same episode and
         * state twice in a row reaches collectors once.
         */
        fun getCollectionState(): StateFlow<Pair<String, Boolean>> = _collectionState
    }

    /**
     * Koin resolves this lazily on first access, which happens in the success callbacks.
     */
    private val collectionService: PlaybackController by inject()

    /**
     * Each field holds the latest request of its kind so the next call of the same kind can cancel
     * it if it is still running.
     */
    private var userPlaylistRequest: PlaylistCreateApi? = null
    private var playlistRemoveRequest: PlaylistDeleteApi? = null
    private var albumRequest: AlbumCreateApi? = null
    private var albumRemoveRequest: AlbumDeleteApi? = null

    private var failedListener: CollectionFailedListener? = null

    init {
        CardEventPreferences.init(context)
    }

    private fun notifyCollectionChanged(collectionType: Int, id: String, isCollected: Boolean) {
        for (listener in listeners) {
            listener.onCollectionChanged(collectionType, id, isCollected)
        }
    }

    private fun addAlbum(albumId: String, collectedCount: Long) {
        // Only a request that is still running is cancelled; a finished one is simply replaced by
        // the new request.
        albumRequest?.takeIf { it.isRunning }?.cancelRequest()
        albumRequest = AlbumCreateApi()
            .setAlbumId(albumId)
            .setSuccessListener { _ -> onAlbumAddSuccess(albumId, collectedCount) }
            .setErrorListener { _, _ -> onAlbumAddFailed() }
            .start()
    }

    private fun onAlbumAddSuccess(id: String, collectedCount: Long) {
        collectionService.stop()

        notifyCollectionChanged(CollectionType.ALBUM, id, true)
        syncDiscoverCard(id, true, collectedCount)
        val dialogBundle = Bundle()
        // The bundle goes with MyCollectionFragment, which the toast is given to open; 2 here
        // marks albums.
        dialogBundle.putInt("collection_type", 2)
        ToastDialog2(context, ResourceIds.StringIds.already_add_to)
            .setIcon(ResourceIds.Drawables.ic_collected_32_white)
            .setTextResId(ResourceIds.StringIds.collected_albums_toast)
            .setFragment(MyCollectionFragment(), dialogBundle)
            .show()
    }

    private fun onAlbumAddFailed() {
        failedListener?.onCollectionFailed()
    }

    private fun removeAlbumBatch(albumList: List<Album>) {
        albumRemoveRequest?.takeIf { it.isRunning }?.cancelRequest()
        // Album ids are stored as Int and sent to the API as strings.
        val ids = albumList.map { it.id.toString() }
        albumRemoveRequest = AlbumDeleteApi()
            .setAlbumIdList(ids)
            .setSuccessListener { _ -> onAlbumRemoveSuccess(albumList) }
            .setErrorListener { _, _ -> onAlbumRemoveFailed() }
            .start()
    }

    /**
     * Listeners and stored like info are updated once per album, but only one toast is shown for
     * the whole batch.
     */
    private fun onAlbumRemoveSuccess(albumList: List<Album>) {
        collectionService.stop()

        val size = albumList.size
        for (index in 0 until size) {
            val album = albumList[index]
            notifyCollectionChanged(CollectionType.ALBUM, album.id.toString(), false)
            syncDiscoverCard(album.id.toString(), false, album.collectedCount)
        }

        ToastDialog2(context, ResourceIds.StringIds.collection_removed)
            .setIcon(ResourceIds.Drawables.ic_collect_32_white)
            .show()
    }

    private fun onAlbumRemoveFailed() {
        failedListener?.onCollectionFailed()
    }

    private fun addUserPlaylist(id: String, collectedCount: Long) {
        userPlaylistRequest?.takeIf { it.isRunning }?.cancelRequest()
        userPlaylistRequest = PlaylistCreateApi()
            .setPlaylistId(id)
            .setSuccessListener { _ -> onUserPlaylistAddSuccess(id, collectedCount) }
            .setErrorListener { _, _ -> onUserPlaylistAddFailed() }
            .start()
        // The rating counter is bumped as soon as the request starts, not on success, so a failed
        // add still counts toward the prompt.
        maybeShowRatingPrompt()
    }

    private fun onUserPlaylistAddSuccess(id: String, collectedCount: Long) {
        collectionService.stop()

        notifyCollectionChanged(CollectionType.PLAYLIST, id, true)
        syncDiscoverCard(id, true, collectedCount)
        val dialogBundle = Bundle()
        // Playlists use 1 here, while CollectionType.PLAYLIST is 3.
        dialogBundle.putInt("collection_type", 1)
        ToastDialog2(context, ResourceIds.StringIds.already_add_to)
            .setIcon(ResourceIds.Drawables.ic_collected_32_white)
            .setTextResId(ResourceIds.StringIds.collected_playlists_toast)
            .setFragment(MyCollectionFragment(), dialogBundle)
            .show()
    }

    private fun onUserPlaylistAddFailed() {
        failedListener?.onCollectionFailed()
    }

    private fun removePlaylistBatch(playlistList: List<UserPlaylist>) {
        playlistRemoveRequest?.takeIf { it.isRunning }?.cancelRequest()
        playlistRemoveRequest = PlaylistDeleteApi()
            .setPlaylistIdList(playlistList.map { it.playlistId })
            .setSuccessListener { _ -> onPlaylistRemoveSuccess(playlistList) }
            .setErrorListener { _, _ -> onPlaylistRemoveFailed() }
            .start()
    }

    private fun onPlaylistRemoveSuccess(playlistList: List<UserPlaylist>) {
        collectionService.stop()

        val size = playlistList.size
        for (index in 0 until size) {
            val playlist = playlistList[index]
            notifyCollectionChanged(CollectionType.PLAYLIST, playlist.playlistId, false)
            syncDiscoverCard(playlist.playlistId, false, playlist.collectedCount)
        }

        ToastDialog2(context, ResourceIds.StringIds.collection_removed)
            .setIcon(ResourceIds.Drawables.ic_collect_32_white)
            .show()
    }

    private fun onPlaylistRemoveFailed() {
        failedListener?.onCollectionFailed()
    }

    /**
     * Runs on GlobalScope with the IO dispatcher, so the blocking commit stays off the calling
     * thread and the write is not tied to this controller's lifetime.
     */
    private fun syncDiscoverCard(id: String, isLiked: Boolean, collectedCount: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            CardEventPreferences.edit().putLikeInfo(id, isLiked, collectedCount).commit()
        }
    }

    // Counts collections up to 15, then queues the rating dialog once
    private fun maybeShowRatingPrompt() {
        // The stored count stops at 15: from 14 it becomes 15, and from 15 next is 16, so nothing
        // is written and it stays 15.
        val current = PreferenceManager2.userScopedStoreI.getAddPlaylistCollectionCount()
        val next = current + 1
        if (next <= 15) {
            PreferenceManager2.userScopedStoreI.setAddPlaylistCollectionCount(next)
        }

        // Once the count has reached 15, the prompt is queued only while the store's show flag is
        // set and the user has not rated.
        if (
            PreferenceManager2.userScopedStoreI.isShowGooglePlay()
            && PreferenceManager2.userScopedStoreI.getAddPlaylistCollectionCount() >= 15
            && !PreferenceManager2.getUserPreferences2().hasRated()
        ) {
            // Clearing the flag before queueing keeps later playlist adds from queueing the dialog
            // again.
            PreferenceManager2.userScopedStoreI.disableShowGooglePlay()
            KKApp.dialogQueue.addDialog(DialogFactory.createRateDialog(KKApp.activity))
        }
    }

    /**
     * Collecting sends one create request; uncollecting wraps the id in an Album and goes through
     * the batch delete path.
     */
    fun setAlbumCollected(albumId: String, isCollected: Boolean, collectedCount: Long) {
        if (isCollected) {
            addAlbum(albumId, collectedCount)
        } else {
            removeAlbumBatch(listOf(Album().apply {
                // albumId must parse as an Int; otherwise toInt throws NumberFormatException
                // before any request starts.
                this.id = albumId.toInt()
                this.collectedCount = collectedCount
            }))
        }
    }

    fun setPlaylistCollected(userPlaylistId: String, isCollected: Boolean, collectedCount: Long) {
        if (isCollected) {
            addUserPlaylist(userPlaylistId, collectedCount)
        } else {
            removePlaylistBatch(listOf(UserPlaylist().apply {
                this.playlistId = userPlaylistId
                this.collectedCount = collectedCount
            }))
        }
    }

    /**
     * Uses a new PodcastManager on each call; the optional episode object has its isCollected flag
     * set only after the server confirms the add.
     */
    fun addEpisode(episodeId: String, episode: PodcastEpisode? = null) {
        PodcastManager().addEpisodeToCollection(episodeId, object : PodcastManager.Listener.EpisodeCollectListener {
            override fun onCollectAdded(episodeId: String) {
                val dialogBundle = Bundle()
                episode?.isCollected = true
                dialogBundle.putInt("collection_type", 3)

                ToastDialog2(context, ResourceIds.StringIds.podcast_episode_collected_link)
                    .setIcon(ResourceIds.Drawables.ic_collected_32_white)
                    .setTextResId(ResourceIds.StringIds.collected_episode_toast)
                    .setFragment(MyCollectionFragment(), dialogBundle)
                    .show()

                notifyCollectionChanged(CollectionType.EPISODE, episodeId, true)
                // Each emission launches its own MainScope coroutine, so the StateFlow is updated
                // on the main dispatcher.
                MainScope().launch {
                    _collectionState.emit(Pair(episodeId, true))
                }
            }

            override fun onCollectAddError(code: Int, episodeId: String) {
                failedListener?.onCollectionFailed()
                // On error, listeners get false so any UI that already showed the episode as
                // collected goes back to uncollected.
                notifyCollectionChanged(CollectionType.EPISODE, episodeId, false)
            }
        })
    }

    /**
     * Sends deletes in chunks of 50: for example, 120 albums go out as 50, 50 and 20. The field is
     * cleared before each chunk, so removeAlbumBatch finds nothing to cancel and earlier chunks
     * keep running; only the last chunk's request is kept.
     */
    fun removeAlbums(albums: List<Album>) {
        var remaining = albums
        while (remaining.isNotEmpty()) {
            albumRemoveRequest = null
            removeAlbumBatch(remaining.take(50))
            remaining = remaining.drop(50)
        }
    }

    /**
     * Mirrors addEpisode: on success the flag, listeners and StateFlow change to false; on error
     * listeners get true to restore the collected state.
     */
    fun removeEpisode(episodeId: String, episode: PodcastEpisode? = null) {
        PodcastManager().deleteEpisodeFromCollection(episodeId, object : PodcastManager.Listener.EpisodeDeleteListener {
            override fun onCollectDeleted(episodeId: String) {
                ToastDialog2(context, ResourceIds.StringIds.podcast_remove_from_collection_episodes)
                    .setIcon(ResourceIds.Drawables.ic_collect_32_white)
                    .show()
                episode?.isCollected = false
                notifyCollectionChanged(CollectionType.EPISODE, episodeId, false)
                MainScope().launch {
                    _collectionState.emit(Pair(episodeId, false))
                }
            }

            override fun onCollectDeleteError(code: Int, episodeId: String) {
                failedListener?.onCollectionFailed()
                notifyCollectionChanged(CollectionType.EPISODE, episodeId, true)
            }
        })
    }

    /**
     * No request is made here; the caller has already saved the track, and this method only shows
     * the toast and notifies listeners.
     */
    fun onTrackCollected(trackId: String) {
        val dialogBundle = Bundle()
        dialogBundle.putInt("collection_type", 0)
        ToastDialog2(context, ResourceIds.StringIds.already_add_to)
            .setIcon(ResourceIds.Drawables.ic_collected_32_white)
            .setTextResId(ResourceIds.StringIds.collected_songs_toast)
            .setFragment(MyCollectionFragment(), dialogBundle)
            .show()

        notifyCollectionChanged(CollectionType.TRACK, trackId, true)
    }

    /**
     * Like onTrackCollected, this only reports a removal that was already done elsewhere.
     */
    fun onTrackRemoved(trackId: String) {
        ToastDialog2(context, ResourceIds.StringIds.collection_removed)
            .setIcon(ResourceIds.Drawables.ic_collect_32_white)
            .show()

        notifyCollectionChanged(CollectionType.TRACK, trackId, false)
    }

    /**
     * Same chunking as removeAlbums: 50 playlists per request, with the field cleared so earlier
     * chunks are not cancelled.
     */
    fun removePlaylists(playlists: List<UserPlaylist>) {
        var remaining = playlists
        while (remaining.isNotEmpty()) {
            playlistRemoveRequest = null
            removePlaylistBatch(remaining.take(50))
            remaining = remaining.drop(50)
        }
    }

    /**
     * Replaces any earlier failed listener, since only one is kept, and returns this so the call
     * can be chained after the constructor.
     */
    fun setFailedListener(failedListener: CollectionFailedListener): CollectionController {
        this.failedListener = failedListener
        return this
    }
}
