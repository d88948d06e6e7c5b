package com.brivalor.discover.model

import android.content.Context
import android.content.DialogInterface
import app.card.EpisodeMusic
import app.card.PodcastEpisode
import app.card.PodcastEpisodeSyncEntity
import app.card.TypedItem
import app.media.Song2Result
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.db.KKRoomDb
import com.brivalor.service.`object`.Track
import com.brivalor.service.`2`.PodcastRecentPlayedCached
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@Suppress("unused")
internal class PodcastManager {

    class ConfirmClickListener(
        private val onConfirm: () -> Unit
    ) : DialogManager.ClickCallback() {
        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
            // The controller is notified before the caller's own action runs.
            KKApp.getController().onPodcastDialogConfirmed()
            onConfirm()
        }
    }

    private suspend fun fetchRecentPlayedPodcastList(res: List<PodcastEpisodeSyncEntity>, episodes: List<PodcastEpisode>) {
        PodcastRecentPlayedCached.syncCachedEpisodes(res, episodes)
    }

    private suspend fun pushRecentPodcastList() = KKRoomDb.deleteAll()

    /**
     * Only logged-in members get tracks resolved. Everyone else gets items unchanged.
     */
    private suspend fun podcastDownloadMapper(items: MutableList<TypedItem>) =
        if (getUserInfoFrom().isLoggedIn() && MembershipUtils.isMember()) {
            val musicItems = items.filterIsInstance<EpisodeMusic>()
            // Ids are de-duplicated before encryption. An empty result skips the track request and
            // maps against an empty Song2Result.
            getUseCaseFrom().encryptIds(musicItems.map { it.id }.distinct().map { it.toLong() }).flatMapMerge { encryptIds ->
                KKDebug.debug("PodcastManager", "requestPodcastMusicAndSpoken -> encryptIds = $encryptIds")
                (if (encryptIds.isNotEmpty()) getUseCaseFrom().getTracks(encryptIds, 1) else flowOf(Song2Result())).map { result ->
                    val tracks = HashMap<Long, Track>(musicItems.size)
                    KKDebug.debug("PodcastManager", "requestPodcastMusicAndSpoken -> result.tracks.size = ${result.tracks.size}")
                    result.tracks.forEach {
                        tracks[it.id] = it
                    }
                    // ids without access get a placeholder track
                    result.unAuthRawIdList.forEach {
                        // This runs after the fetched tracks are stored, so a placeholder replaces
                        // any fetched track with the same id.
                        tracks[it] = Track().also { track ->
                            track.id = it
                            track.downloadException = 2
                        }
                    }
                    // This loops over a copy while replacing entries of items in place, and the
                    // same items list is emitted.
                    items.toMutableList().forEachIndexed { index, item ->
                        if (item is EpisodeMusic)
                            // Every EpisodeMusic id must appear in either the fetched tracks or
                            // the unauthorized id list; otherwise the non-null assertion throws.
                            items[index] = item.copy(track = tracks[item.id]!!)
                    }
                    items
                }
            }
        } else
            flowOf(items)

    private fun podcastDownloadErrorHandler(error: Throwable) = KKDebug.error("PodcastDownload", error.stackTraceToString())

    private fun podcastDownloadCollector(callback: Callbacks.PlayListCallback, episode: PodcastEpisode) =
        FlowCollector<List<TypedItem>> { list ->
            KKDebug.debug("PodcastDownload", "getPodcastPlayListByEpisode isNotEmpty = ${list.isNotEmpty()}")
            // An empty list is never reported as ready. The playlist is requested again instead.
            if (list.isNotEmpty()) {
                callback.onPlayListReady(episode, list)
            } else {
                requestEpisodePlayList(episode, callback)
            }
        }
}
