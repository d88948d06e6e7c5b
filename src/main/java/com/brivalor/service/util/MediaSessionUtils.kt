/*
 * Publishes the player's state to an Android MediaSessionCompat: playback state with its allowed
 * and custom actions, a queue window around the playing track, and metadata for the current track
 * or podcast episode. Every method reads the player afresh through
 * BRIVALORService.getOrCreatePlayer(), so results follow whatever that player reports at call
 * time. Queue items use the track's list index as their queue id, and updatePlaybackState marks
 * the active item only when the player's playing index matches one of those published ids.
 * Metadata work runs in a coroutine on the main scope. Track and episode metadata is published
 * from Glide's download callbacks, and a success callback does nothing if the session has stopped
 * in the meantime.
 */
package com.brivalor.service.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brivalor.feature.mediabrowser.utils.AlbumArtContentProvider
import com.brivalor.feature.mediabrowser.utils.AutoIconProvider
import com.brivalor.feature.mediabrowser.utils.PlaybackStateUtils
import com.brivalor.kt.extensions.toBitmap
import androidx.core.net.toUri
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.controller.PlayerResumeController
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.PlayableEpisode
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.KKApp
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Stateless singleton except for the injected user info. Delegating to MainScope makes every
 * launch here run on the main dispatcher, so Glide loads and session calls start from that thread.
 */
object MediaSessionUtils : CoroutineScope by MainScope(), KoinComponent {
    private const val TAG = "MediaSessionUtils"

    // Number of queue items exposed to the media session around the current track
    private const val QUEUE_WINDOW_SIZE = 15

    /**
     * Lazily resolved through Koin on first use. isGuest selects which custom actions appear, and
     * an empty uid ends updatePlaybackState early when the player is stopped.
     */
    private val userInfo: UserInfo by inject()

    /**
     * Appends custom actions in the order they should be shown. The action strings are the
     * identifiers a session callback receives, so renaming one changes what gets dispatched.
     * Playback types other than LISTEN_WITH and NORMAL add nothing beyond the empty-queue
     * placeholder.
     */
    private fun addCustomActions(mediaSession: MediaSessionCompat?, stateBuilder: PlaybackStateCompat.Builder) {
        val queue = mediaSession?.controller?.queue
        if (queue.isNullOrEmpty()) {
            // An empty or missing queue, which updateQueueWindow produces for every non-NORMAL
            // type, puts a transparent "NONE" entry first so the next actions shift one slot. In
            // LISTEN_WITH this runs before that branch adds its own "NONE" entry.
            stateBuilder.addCustomAction("NONE", "None", R.drawable.bg_transparent)
        }

        val player = BRIVALORService.getOrCreatePlayer()
        when (player?.playbackType) {
            PlaybackType.LISTEN_WITH -> {
                stateBuilder
                    .addCustomAction("NONE", "None", AutoIconProvider.INSTANCE.backgroundIcon)
                    .addCustomAction("STOP", "Stop", AutoIconProvider.INSTANCE.stopIcon)
                    .addCustomAction("FAVORITE", "Favorite", AutoIconProvider.INSTANCE.favoriteIcon)
                // ALSO_LISTENED is added only when userInfo.isGuest is true, in both the
                // LISTEN_WITH and NORMAL branches.
                if (userInfo.isGuest) {
                    stateBuilder.addCustomAction("ALSO_LISTENED", "AlsoListened", AutoIconProvider.INSTANCE.alsoListenedIcon)
                }
            }

            PlaybackType.NORMAL -> {
                if (userInfo.isGuest) {
                    stateBuilder
                        .addCustomAction("REPEAT", "Repeat", AutoIconProvider.INSTANCE.repeatIcon)
                        .addCustomAction("SHUFFLE", "Shuffle", AutoIconProvider.INSTANCE.shuffleIcon)
                        .addCustomAction("FAVORITE", "Favorite", AutoIconProvider.INSTANCE.favoriteIcon)
                        .addCustomAction("ALSO_LISTENED", "AlsoListened", AutoIconProvider.INSTANCE.alsoListenedIcon)
                } else {
                    // Non-guest order is FAVORITE, REPEAT, SHUFFLE, while guests get REPEAT and
                    // SHUFFLE first. Reordering these calls changes the slot each icon occupies.
                    stateBuilder
                        .addCustomAction("FAVORITE", "Favorite", AutoIconProvider.INSTANCE.favoriteIcon)
                        .addCustomAction("REPEAT", "Repeat", AutoIconProvider.INSTANCE.repeatIcon)
                        .addCustomAction("SHUFFLE", "Shuffle", AutoIconProvider.INSTANCE.shuffleIcon)
                }
            }

            else -> {}
        }
    }

    /**
     * After clearing, hasQueueItem finds no ids, so later updatePlaybackState calls stop setting
     * an active queue item until updateQueue publishes a window again.
     */
    @JvmStatic
    fun clearMediaSessionQueue(mediaSession: MediaSessionCompat?) {
        KKDebug.info(TAG, "clearMediaSessionQueue")
        mediaSession?.setQueue(ArrayList())
        mediaSession?.setQueueTitle(null)
    }

    /**
     * Only media id, title, subtitle and icon URI are copied into the description. queueId is the
     * track's index in the list given to buildQueue, not the track id.
     */
    private fun createQueueItem(track: Track, albumArtUri: Uri, queueId: Long): MediaSessionCompat.QueueItem {
        return MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, track.id.toString())
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, track.name)
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, track.artistName)
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, albumArtUri.toString())
        }.build().let {
            MediaSessionCompat.QueueItem(it.description, queueId)
        }
    }

    /**
     * Returns -1 when there is no player, because the null player compares unequal to 0 and the
     * let block is skipped. It also returns -1 when playerType is 0. Otherwise it returns the
     * player's playing index. The -1 result always fails the non-negative check in hasQueueItem.
     */
    private fun getCurrentIndex(): Long {
        var currentIndex = -1L
        if (BRIVALORService.getOrCreatePlayer()?.playerType != 0) {
            BRIVALORService.getOrCreatePlayer()?.let {
                currentIndex = it.getPlayingIndex().toLong()
            }
        }
        return currentIndex
    }

    // isPlayerStop: 0 stopped, 1 playing, 2 paused; status 5 means buffering
    private fun getPlaybackStatus(status: Int, isPlayerStop: Int, isFailPaid: Boolean = false) = when (isPlayerStop) {
        0 -> PlaybackStateCompat.STATE_STOPPED
        // updatePlaybackState passes the player's repeatCount as status. For example, isPlayerStop
        // 1 with status 5 yields STATE_BUFFERING, and any other status yields STATE_PLAYING.
        1 -> if (status == 5) {
            PlaybackStateCompat.STATE_BUFFERING
        } else {
            PlaybackStateCompat.STATE_PLAYING
        }
        // Values outside 0 to 2 fall through to STATE_NONE.
        2 -> PlaybackStateCompat.STATE_PAUSED
        else -> PlaybackStateCompat.STATE_NONE
    }

    /**
     * Resolves the item to describe. While the player is stopped and a resume is possible, it
     * returns the saved track at the saved index. Otherwise a stopped or missing player gives
     * null. A playing or paused player gives the channel controller's track in listen-with mode,
     * or else the player's current media item.
     */
    private suspend fun getCurrentTrack(): MediaTrack? {
        if (BRIVALORService.getOrCreatePlayer()?.playerType == 0 && PlayerResumeController.canResumePlay()) {
            val resume = PlayerResumeController.getResumePlaylistFromDb()
            KKDebug.info(TAG, "getCurrentTrackFromResume")
            val size = resume.nowPlayingTrackWithIndexList.size
            val index = resume.index
            // Guards the saved index. For example, size 3 with index 3 is skipped, and control
            // then reaches the stopped check below, which returns null.
            if (index >= 0 && index < size) {
                return resume.nowPlayingTrackWithIndexList[resume.index].track
            }
        }

        // A missing player counts as type 0 here, so it returns null instead of querying the
        // channel controller.
        if ((BRIVALORService.getOrCreatePlayer()?.playerType ?: 0) == 0) {
            return null
        }
        return if (KKApp.channelController.isListeningWith()) {
            KKApp.channelController.getCurrentTrack()
        } else {
            BRIVALORService.getOrCreatePlayer()?.getPlayingMediaItem()
        }
    }

    /**
     * The listen-with action set never includes pause, play, skip or seek. STOP is added only
     * while playing (isPlayerStop 1), and both states allow play-from-media-id and
     * play-from-search.
     */
    private fun getLanriVexActions(isPlayerStop: Int) = when (isPlayerStop) {
        1 -> PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
        else -> PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
    }

    /**
     * 計算 [tracks] 中, 以 [currentTrackIndex] 為中間值的附近 indices
     *
     * 約略大小為 [QUEUE_WINDOW_SIZE], 除了頭尾要呈現的數量不足
     */
    private fun getQueueWindowIndices(tracks: List<Track>, currentTrackIndex: Int): ArrayList<Int> {
        // Half-width is 15 / 2 = 7 through integer division. Example: 20 tracks with current 18
        // gives preferStart 11 and overflow 25 - 19 = 6, so start is 5 and the result is 5..19,
        // which is 15 items. Current 3 gives start -4, clamped to 0, so the result is 0..14.
        val assetIndex = ArrayList<Int>()
        val windowSize = maxOf(QUEUE_WINDOW_SIZE / 2, 0)

        val preferStart = (currentTrackIndex - windowSize)
        var extraFromEnd = 0

        // When the right half would run past the last index, the overflow is moved onto the left
        // side so the window keeps about 15 items near the end of the list.
        if (currentTrackIndex + windowSize >= tracks.size) {
            extraFromEnd = (currentTrackIndex + windowSize) - (tracks.size - 1)
        }
        val adjustedStart = (preferStart - extraFromEnd).coerceAtLeast(0)

        // End is capped at the last index. With 5 tracks the result is 0..4, and with an empty
        // list end is -1, so the range and the result are empty.
        val end = minOf(adjustedStart + QUEUE_WINDOW_SIZE - 1, tracks.size - 1)
        for (i in adjustedStart..end) {
            assetIndex.add(i)
        }
        return assetIndex
    }

    /**
     * Skip, seek and skip-to-queue-item are always offered. The state only adds PAUSE (value 1) or
     * PLAY (value 2), so a stopped player (0) offers neither.
     */
    private fun getNormalActions(isPlayerStop: Int): Long {
        val baseActions = PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SEEK_TO or
            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
            PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
        return when (isPlayerStop) {
            1 -> baseActions or PlaybackStateCompat.ACTION_PAUSE
            2 -> baseActions or PlaybackStateCompat.ACTION_PLAY
            else -> baseActions
        }
    }

    private fun getPodcastActions(isPlayerStop: Int): Long {
        // The set depends on whether the current media item is a PlayableEpisode. Neither branch
        // includes play-from-media-id or skip-to-queue-item, unlike the normal set.
        val baseActions = if (BRIVALORService.getOrCreatePlayer()?.getPlayingMediaItem() is PlayableEpisode) {
            PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_REWIND or
                PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_SEEK_TO or
                PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
        } else {
            // 沒有播放中的 Episode: 使用前後跳首, 而非倒轉與快轉
            PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SEEK_TO or
                PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
        }

        return when (isPlayerStop) {
            1 -> baseActions or PlaybackStateCompat.ACTION_PAUSE
            2 -> baseActions or PlaybackStateCompat.ACTION_PLAY
            else -> baseActions
        }
    }

    /**
     * Returns false when the session, controller or queue is null, or when the id is negative
     * (getCurrentIndex's -1). Otherwise it matches against the queue ids assigned in buildQueue,
     * so the active id always names a published item.
     */
    private fun hasQueueItem(session: MediaSessionCompat?, queueIdToValidate: Long): Boolean {
        val queue = session?.controller?.queue
        return if (queue != null && queueIdToValidate >= 0) {
            queue.any { it.queueId == queueIdToValidate }
        } else {
            false
        }
    }

    /**
     * Only NORMAL playback publishes a window, and every other type, including a missing player,
     * publishes an empty queue. That empty queue later makes addCustomActions insert its "NONE"
     * placeholder.
     */
    private fun updateQueueWindow(mediaSession: MediaSessionCompat, windowTracks: List<Track>) {
        if (BRIVALORService.getOrCreatePlayer()?.playbackType == PlaybackType.NORMAL) {
            // The player's playing index is used as the position within windowTracks, so the list
            // passed to updateQueue must be indexed the same way as the player's queue.
            val indices = getQueueWindowIndices(windowTracks, BRIVALORService.getOrCreatePlayer()?.getPlayingIndex() ?: 0)
            buildQueue(mediaSession, windowTracks, indices)
        } else {
            mediaSession.setQueue(arrayListOf())
        }
    }

    /**
     * Indices come from getQueueWindowIndices and stay within 0..size-1. Each index is passed on
     * as the queue id, which is what lets hasQueueItem compare it directly with the player's
     * playing index. Artwork uses the 160-size album photo URL converted with
     * AlbumArtContentProvider.toContentUri.
     */
    private fun buildQueue(mediaSession: MediaSessionCompat, tracks: List<Track>, indices: ArrayList<Int>) {
        mediaSession.setQueue(
            indices.map {
                val track = tracks[it]
                createQueueItem(
                    track,
                    AlbumArtContentProvider.toContentUri(Uri.parse(track.album.photo.getUrlForSize(160))),
                    it.toLong()
                )
            }
        )
    }

    /**
     * Returns at once, and the lookup and publishing run later in a main-scope coroutine. When
     * isFetchCurrentTrack is true, the track argument is ignored. A MediaTrack that is neither a
     * Track nor a PlayableEpisode matches no branch, so nothing is published for it.
     */
    @JvmStatic
    fun updateMediaMetadata(
        context: Context,
        mediaSession: MediaSessionCompat?,
        track: MediaTrack? = null,
        isFetchCurrentTrack: Boolean = false
    ) {
        launch {
            val currentTrack = if (isFetchCurrentTrack) getCurrentTrack() else track
            when (currentTrack) {
                is Track -> buildTrackMetadata(context, mediaSession, currentTrack)
                is PlayableEpisode -> buildEpisodeMetadata(context, mediaSession, currentTrack)
                null -> {
                    // A null item gets placeholder metadata only in listen-with mode or while
                    // broadcasting. It uses media id "-1", the broadcasting-live title, the DJ
                    // default bitmap and NUM_TRACKS -1. In any other case the session keeps its
                    // previous metadata.
                    if (BRIVALORService.getOrCreatePlayer()?.playbackType == PlaybackType.LISTEN_WITH || KKApp.channelController.isBroadcasting()) {
                        val metadata = MediaMetadataCompat.Builder()
                            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "-1")
                            .putString(MediaMetadataCompat.METADATA_KEY_TITLE,
                                context.getString(R.string.broadcasting_live))
                            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "")
                            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "")
                            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, "")
                            .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, "")
                            .putRating(MediaMetadataCompat.METADATA_KEY_RATING, RatingCompat.newHeartRating(false))
                            .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, 1L)
                            .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, -1L)
                            .putBitmap(
                                MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON,
                                BitmapUtils.getBitmapFromResource(context, R.drawable.ic_audio_dj_default)
                            )
                            .putBitmap(
                                MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                                BitmapUtils.getBitmapFromResource(context, R.drawable.ic_audio_dj_default)
                            )
                            .build()
                        mediaSession?.setMetadata(metadata)
                    }
                }
            }
        }
    }

    /**
     * Builds the episode's metadata with the bundled default bitmap, but publishes it only inside
     * the download callbacks. Whether any metadata is set therefore depends on the episode having
     * an image.
     */
    @JvmStatic
    private fun buildEpisodeMetadata(
        context: Context,
        mediaSession: MediaSessionCompat?,
        currentTrack: PlayableEpisode?
    ) {
        KKDebug.info(
            TAG,
            "updateMediaMetadata track id: ${currentTrack?.id}, name: ${currentTrack?.name}"
        )

        val albumArtBitmap = BitmapUtils.getBitmapFromResource(
            context,
            R.drawable.bg_auto_default_image
        )

        // TRACK_NUMBER is the playing index plus one, so index 4 becomes 5 and a missing player
        // gives 1. NUM_TRACKS is the player's queue size, or -1 when the player or its queue is
        // missing.
        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, currentTrack?.episode?.id)
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentTrack?.name)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentTrack?.artistName)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentTrack?.albumName)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, currentTrack?.artistName)
            .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, currentTrack?.episode?.image ?: "")
            .putLong(
                MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER,
                ((BRIVALORService.getOrCreatePlayer()?.getPlayingIndex() ?: 0) + 1).toLong()
            )
            .putLong(
                MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                (BRIVALORService.getOrCreatePlayer()?.getQueueTracks()?.size ?: -1).toLong()
            )
            .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, albumArtBitmap)
            .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArtBitmap)
            .putLong(
                MediaMetadataCompat.METADATA_KEY_DURATION,
                BRIVALORService.getOrCreatePlayer()?.getPlaybackPosition() ?: currentTrack?.episode?.duration ?: 0L
            )
            .build()

        // The null check makes the later cast to String succeed, and the same image URL is also
        // stored as ART_URI above.
        if (currentTrack?.episode?.image != null) {
            GlideImageLoader.with(context)
                .loadUrl(currentTrack.episode?.image as String)
                .markTreated()
                .downloadInto(
                    target = object : CustomTarget<File>() {
                        override fun onLoadCleared(placeholder: Drawable?) {}

                        // On failure, the metadata with the default bitmap is published without
                        // checking the playback state.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            mediaSession?.setMetadata(metadata)
                        }

                        override fun onResourceReady(
                            resource: File,
                            transition: Transition<in File>?
                        ) {
                            // The download finishes later. A session whose state is stopped or
                            // unavailable by then gets no metadata, matching the up-front check in
                            // buildTrackMetadata.
                            val state = mediaSession?.controller?.playbackState?.state
                                ?: PlaybackStateCompat.STATE_STOPPED

                            if (state == PlaybackStateCompat.STATE_STOPPED) {
                                return
                            }

                            // Copies the built metadata and overrides the icon and art with the
                            // downloaded file's URI and a bitmap decoded from it, replacing the
                            // default bitmap set earlier.
                            if (mediaSession != null) metadata.let {
                                mediaSession.setMetadata(
                                    MediaMetadataCompat.Builder(it)
                                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, resource.toUri().toString())
                                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, resource.toUri().toString())
                                        .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, resource.toUri().toBitmap())
                                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, resource.toUri().toBitmap())
                                        .build()
                                )
                            }
                        }
                    }
                )
        }
    }

    /**
     * Returns before doing anything if the session, controller or state is missing, or if the
     * state is STATE_STOPPED. If currentTrack is null outside listen-with mode, the full metadata
     * is built but never published, because the Glide load below needs a track.
     */
    @JvmStatic
    private fun buildTrackMetadata(context: Context, mediaSession: MediaSessionCompat?, currentTrack: Track?) {
        // 若播放器狀態是 STATE_STOPPED, 則不設置 MetaData
        val state = mediaSession?.controller?.playbackState?.state
            ?: PlaybackStateCompat.STATE_STOPPED

        if (state == PlaybackStateCompat.STATE_STOPPED) {
            return
        }

        KKDebug.info(
            TAG,
            "Request update media metadata: trackId=${currentTrack?.id}, title=${currentTrack?.name}"
        )

        // Kept as an unbuilt Builder so that the early returns and both Glide callbacks can each
        // call build(), the callbacks doing so only after the download ends.
        val metadata = MediaMetadataCompat.Builder()
        var albumArtBitmap = BitmapUtils.getBitmapFromResource(
            context,
            R.drawable.bg_auto_default_image
        )

        // In listen-with mode, a null track or a track id of -1 publishes a title-only metadata at
        // once and returns. Both of those paths skip the album-art download.
        if (KKApp.channelController.isListeningWith()) {
            albumArtBitmap = BitmapUtils.getBitmapFromResource(
                context,
                R.drawable.ic_audio_dj_default
            )
            if (currentTrack == null) {
                metadata.putString(
                    MediaMetadataCompat.METADATA_KEY_TITLE,
                    context.getString(R.string.broadcasting_live)
                )
                mediaSession?.setMetadata(metadata.build())
                return
            } else if (currentTrack.id == -1L) {
                metadata.putString(
                    MediaMetadataCompat.METADATA_KEY_TITLE,
                    context.getString(R.string.alert_follow_hd_song)
                )
                mediaSession?.setMetadata(metadata.build())
                return
            }
        }

        // Heart rating mirrors isFavorite, with false when there is no track, and ART_URI uses the
        // 500-size album photo URL. TRACK_NUMBER and NUM_TRACKS follow the same rules as for
        // episodes.
        metadata
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, currentTrack?.id?.toString())
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentTrack?.name)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentTrack?.artistName)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentTrack?.album?.name)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, currentTrack?.album?.artist?.artistName)
            .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, currentTrack?.album?.photo?.getUrlForSize(500))
            .putRating(MediaMetadataCompat.METADATA_KEY_RATING, RatingCompat.newHeartRating(currentTrack?.isFavorite ?: false))
            .putLong(
                MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER,
                ((BRIVALORService.getOrCreatePlayer()?.getPlayingIndex() ?: 0) + 1).toLong()
            )
            .putLong(
                MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                (BRIVALORService.getOrCreatePlayer()?.getQueueTracks()?.size ?: -1).toLong()
            )
            .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, albumArtBitmap)
            .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArtBitmap)
            .putLong(
                MediaMetadataCompat.METADATA_KEY_DURATION,
                (BRIVALORService.getOrCreatePlayer()?.getPlaybackPosition() ?: 0L)
                    .takeIf { it > 0L } ?: currentTrack?.duration ?: 0L
            )

        // Downloads the album art at size 500 to a file, and the callbacks below are the only
        // places this metadata is published.
        if (currentTrack != null) {
            GlideImageLoader.with(context)
                .loadAlbum(currentTrack.album, 500)
                .markTreated()
                .downloadInto(
                    target = object : CustomTarget<File>() {
                        override fun onLoadCleared(placeholder: Drawable?) {}

                        // A failed download still publishes the metadata with the default or DJ
                        // bitmap, without checking the playback state.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            KKDebug.error(TAG, "updateMediaMetadata.onLoadFailed")
                            mediaSession?.setMetadata(metadata.build())
                        }

                        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                            // Checks the state again because the session may have stopped during
                            // the download, in which case the art is dropped.
                            val state = mediaSession?.controller?.playbackState?.state
                                ?: PlaybackStateCompat.STATE_STOPPED

                            if (state == PlaybackStateCompat.STATE_STOPPED) {
                                return
                            }

                            KKDebug.debug(TAG, "updateMediaMetadata.onResourceReady")
                            // Builds a fresh copy so the stored builder is not changed. The file's
                            // URI is used for icon and album-art URIs, and a bitmap decoded from
                            // it is used for both bitmap keys.
                            if (mediaSession != null) metadata.let {
                                mediaSession.setMetadata(
                                    MediaMetadataCompat.Builder(it.build())
                                        .putString(
                                            MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                                            resource.toUri().toString()
                                        )
                                        .putString(
                                            MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                                            resource.toUri().toString()
                                        )
                                        .putBitmap(
                                            MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON,
                                            resource.toUri().toBitmap()
                                        )
                                        .putBitmap(
                                            MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                                            resource.toUri().toBitmap()
                                        )
                                        .build()
                                )
                            }
                        }
                    }
                )
        }
    }

    /**
     * A null windowTracks leaves the existing queue untouched, but the title is still replaced.
     */
    @JvmStatic
    fun updateQueue(
        mediaSession: MediaSessionCompat,
        title: String,
        windowTracks: List<Track>?
    ) {
        KKDebug.info(
            TAG, "updateMediaSessionQueue title: " +
                    "$title, tracks size: ${windowTracks?.size}"
        )

        windowTracks?.let {
            updateQueueWindow(mediaSession, it)
        }
        mediaSession.setQueueTitle(title)
    }

    /**
     * The order of steps is: session active flag and early exits, action mask, custom actions,
     * state, active queue item, extras, then the playback state and rating type are published.
     */
    @JvmStatic
    fun updatePlaybackState(mediaSession: MediaSessionCompat?, isFailPaid: Boolean = false) {
        val playerMode = BRIVALORService.getOrCreatePlayer()?.playbackType
        val playerType = BRIVALORService.getOrCreatePlayer()?.playerType ?: 0
        KKDebug.info(TAG, "updatePlaybackState playerMode: $playerMode, playStatus: $playerType")

        // playStatus: 0 stopped, 1 playing, 2 paused
        when (playerType) {
            // A stopped player always deactivates the session first. With an empty uid it then
            // returns without publishing any new playback state.
            0 -> {
                mediaSession?.isActive = false
                if (userInfo.uid.isEmpty()) {
                    return
                }
                // In car mode an idle state is set first. Android Automotive stops here and keeps only that
                // idle state.
                if (CarModeHelper.isAnyCarMode) {
                    PlaybackStateUtils.setIdleState(mediaSession)
                    if (CarModeHelper.isAutomotive) {
                        return
                    }
                }
            }

            // Types 1 and 2 activate the session. Any other value leaves the active flag as it was
            // and falls through to the normal state building.
            1,
            2 -> mediaSession?.isActive = true
        }

        val playbackStateBuilder = PlaybackStateCompat.Builder()
        // A missing player gives a null playerMode, which selects the normal action set.
        val actions = when (playerMode) {
            /** Current playback is listen with DJ channel. */
            PlaybackType.LISTEN_WITH -> getLanriVexActions(playerType)
            /** Current playback is podcast. */
            PlaybackType.PODCAST -> getPodcastActions(playerType)
            /** Normal mode. */
            else -> getNormalActions(playerType)
        }

        // Podcast mode skips addCustomActions entirely, so it never gets the "NONE", favorite,
        // repeat or shuffle entries. Rewind and forward appear only while an episode is playing.
        if (playerMode == PlaybackType.PODCAST) {
            if (BRIVALORService.getOrCreatePlayer()?.getPlayingMediaItem() is PlayableEpisode) {
                playbackStateBuilder
                    .addCustomAction("REWIND", "REWIND", AutoIconProvider.INSTANCE.rewindIcon)
                    .addCustomAction("FORWARD", "FORWARD", AutoIconProvider.INSTANCE.forwardIcon)
            }

            playbackStateBuilder.setActions(actions)
        } else {
            playbackStateBuilder.setActions(actions)
            addCustomActions(mediaSession, playbackStateBuilder)
        }

        // Values under 1000 are reported as 0 (800 gives 0, 1500 stays 1500), together with the
        // player's speed multiplier. Without a player, setState is not called.
        BRIVALORService.getOrCreatePlayer()?.let {
            playbackStateBuilder.setState(
                getPlaybackStatus(it.repeatCount, playerType, isFailPaid),
                if (it.duration < 1 * 1000) 0L else it.duration,
                it.getPlaybackSpeed().multiplier
            )
        }

        // The active id is set only when the playing index is one of the published queue ids. For
        // example, with window 5..19 and playing index 3 it is left unset.
        val activeQueueItemId = getCurrentIndex()
        val hasQueueItem = hasQueueItem(mediaSession, activeQueueItemId)

        if (hasQueueItem) {
            playbackStateBuilder.setActiveQueueItemId(activeQueueItemId)
        }

        // Every call replaces the session extras. Setting this wearable key to false means no slot
        // is held for skip-to-previous when that action is absent.
        val rst = Bundle()
        rst.putBoolean("android.support.wearable.media.extra.RESERVE_SLOT_SKIP_TO_PREVIOUS", false)
        mediaSession?.setExtras(rst)

        mediaSession?.setPlaybackState(playbackStateBuilder.build())
        // The heart rating type matches the RatingCompat.newHeartRating values stored in the
        // metadata.
        mediaSession?.setRatingType(RatingCompat.RATING_HEART)
    }

}
