/*
 * Decides what happens when the queue runs out: it plays a playlist fetched from a stored seed
 * song, asks the user once through a dialog, or stops with a toast. requestNextAutoPlayList
 * fetches ahead and stores playlistResult; requestNext later passes it through showAutoPlayPrompt
 * to playAutoPlayList, which clears it again. Seed id, first seed, source name and the tip-shown
 * and auto-play flags are shared through PreferenceManager2, and listeners hear the outcome as
 * onPlay, onStop or onPause.
 */
package com.brivalor.service.media

import android.view.View
import com.brivalor.domain.usecase.PlaylistSongsUseCase
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.media.QueueItem
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.R
import com.brivalor.service.controller.AdvertisementManager
import com.brivalor.service.controller.CastController
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.playlist.SongBasedPlaylistResult
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext

class AutoPlayPresenter(val player: BRIVALORMediaPlayer, private val user: UserInfo) : CoroutineScope, KoinComponent {

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val useCase: PlaylistSongsUseCase by inject()
    private val scope = MainScope()
    /**
     * Fetched list waiting to be played; set back to null by playAutoPlayList and clearAutoPlay.
     */
    private var playlistResult: SongBasedPlaylistResult? = null
    /**
     * Cancelled before each new launch, so a newer fetch replaces an older one.
     */
    private var requestJob: Job? = null
    /**
     * dispatchEvent iterates a snapshot, so a callback may add or remove listeners safely.
     */
    private val listeners = CopyOnWriteArrayList<PlaybackListener>()

    /**
     * dispatchEvent maps KIND_MAIN to onPlay, KIND_ALTERNATE to onStop and KIND_THIRD to onPause.
     */
    private object PlaybackEvent {
        const val KIND_MAIN = 0
        const val KIND_ALTERNATE = 1
        const val KIND_THIRD = 2
    }

    fun addListener(listener: PlaybackListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: PlaybackListener) {
        listeners.remove(listener)
    }

    private fun dispatchEvent(type: Int) {
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            val callback = iterator.next() ?: continue

            when (type) {
                PlaybackEvent.KIND_MAIN -> callback.onPlay()
                PlaybackEvent.KIND_ALTERNATE -> callback.onStop()
                PlaybackEvent.KIND_THIRD -> callback.onPause()
            }
        }
    }

    /**
     * Seed id, tracking key and source type are read before the queue is cleared, because they
     * come from the old playlist params.
     */
    private fun playAutoPlayList() {
        val seedSongId = PreferenceManager2.getPlayerPreferences().getAutoPlaySeedSongId()
        val seedTracking = player.getPlaylistParams().getSourceKey(seedSongId) ?: ""
        val seedSource = player.getPlaylistParams().trackInfo.sourceType
        val params = PlayParams(30, playlistResult?.listId, playlistResult?.title)
        // The result title passed above is replaced in every branch: type 1 uses a string
        // resource, type 17 the first current track's name, other types the old playlist title.
        when (player.getPlaylistParams().type) {
            1 -> {
                params.title = KKApp.getAppContext().getString(R.string.all_tracks)
            }
            17 -> {
                val info = player.getCurrentTrackWithIndexList().firstOrNull()
                params.title = info?.track?.name ?: ""
            }
            else -> {
                params.title = player.getPlaylistParams().title
            }
        }

        params.setStartPosition(player.getPlaylistParams().source, player.getPlaylistParams().trackInfo.copy().withAutoPlay(true))
        playlistResult?.let { params.trackings = it.trackTrackings }
        player.reset()
        player.stopAndClear()

        val list = playlistResult?.tracks ?: ArrayList()
        player.setTrackList(list, params, player.getPlayHistory())
        // Only the first list of an auto play chain calls startAutoPlay, with its own seed source,
        // song and tracking.
        if (!PreferenceManager2.getPlayerPreferences().isPlayingAutoPlay()) {
            PreferenceManager2.getPlayerPreferences().startAutoPlay(seedSource, seedSongId, seedTracking)
        }
        playlistResult = null
        if (player.getCurrentTrackWithIndexList().size > 0) {
            val track: MediaTrack? = player.getCurrentTrackWithIndexList().firstOrNull()?.track
            if (track != null && seedSongId == track.id) {
                // The seed song itself is first in the list, so start from the next one
                if (player.getCurrentTrackWithIndexList().size <= 1) {
                    return
                }
                player.playAtIndex(1)
                // The now-playing track, or -1 if none, becomes the seed for the next fetch.
                PreferenceManager2.getPlayerPreferences().setAutoPlaySeedSongId(
                        player.getCurrentTrackWithIndexList().getOrNull(1)?.track?.id ?: -1L)
            } else {
                player.playAtIndex(0)
                PreferenceManager2.getPlayerPreferences().setAutoPlaySeedSongId(
                        player.getCurrentTrackWithIndexList().firstOrNull()?.track?.id ?: -1L)
            }

            AutoPlayLogger().logAutoPlay(player.getPlaylistParams(),
                    PreferenceManager2.getPlayerPreferences().getFirstAutoPlaySourceType(),
                    PreferenceManager2.getPlayerPreferences().getFirstAutoPlaySeedSongId().toString(),
                    PreferenceManager2.getPlayerPreferences().getFirstAutoPlaySeedSongTracking())
        }
    }

    private fun stopAutoPlay() {
        clearAutoPlay(true)
    }

    private fun stopPlayback() {
        player.stop()
    }

    /**
     * Starts auto play directly or asks the user with a dialog first.
     */
    private fun showAutoPlayPrompt() {
        // With auto play on and the tip already shown, it plays at once. Because && binds tighter
        // than ||, the second branch runs when the user is inactive after seeing the tip, or
        // whenever no activity context exists: it toasts, stops, clears with seed reset and sends
        // onStop. Otherwise, if the tip was never shown, playback stops, onPause is sent and a
        // dialog asks.
        if (PreferenceManager2.getUserPreferences().isAutoPlay && PreferenceManager2.getUserScopedStoreS().isAutoPlayTipShown()) {
            playAutoPlayList()
            dispatchEvent(PlaybackEvent.KIND_MAIN)
        } else if (!user.isActive && PreferenceManager2.getUserScopedStoreS().isAutoPlayTipShown() ||
                KKApp.getActivityContext() == null) {
            player.showToast(R.string.alert_no_next_song_to_play)
            stopPlayback()
            stopAutoPlay()
            dispatchEvent(PlaybackEvent.KIND_ALTERNATE)
        } else {
            if (!PreferenceManager2.getUserScopedStoreS().isAutoPlayTipShown() && KKApp.getActivityContext() != null) {
                stopPlayback()
                dispatchEvent(PlaybackEvent.KIND_THIRD)

                val view = View.inflate(KKApp.getActivityContext(), R.layout.dialog_auto_play, null)
                view.findViewById<View>(R.id.button_accept).setOnClickListener { onAcceptClicked(this, it) }
                view.findViewById<View>(R.id.button_not_now).setOnClickListener { onDeclineClicked(this, it) }
                KKApp.dialogQueue.addDialog(DialogBuilder.AlertBuilder(R.id.notification_auto_play)
                        .setTheme(androidx.appcompat.R.style.Theme_AppCompat_DayNight_NoActionBar)
                        .setCustomView(view).setCancelable(false).build()
                )
            }
        }
    }

    /**
     * Both handlers mark the tip as shown, store the choice in isAutoPlay and log it as the Notify
     * reaction, so the dialog is not offered again.
     */
    private fun onAcceptClicked(presenter: AutoPlayPresenter, view: View) {
        KKApp.dialogQueue.removeDialog(R.id.notification_auto_play)

        PreferenceManager2.getUserScopedStoreS().setAutoPlayTipShown(true)

        PreferenceManager2.getUserPreferences().isAutoPlay = true

        AutoPlayLogger().logNotify(presenter.player.getPlaylistParams(), true)

        presenter.playAutoPlayList()
        presenter.dispatchEvent(PlaybackEvent.KIND_MAIN)
    }

    private fun onDeclineClicked(presenter: AutoPlayPresenter, view: View) {
        // Declining leaves isAutoPlay false with the tip shown, so isAutoPlayAvailable returns
        // false from then on; the toast appears only if the old queue has no next track.
        if (presenter.player.getNextTrackWithIndex() == null) {
            presenter.player.showToast(R.string.alert_no_next_song_to_play)
        }

        KKApp.dialogQueue.removeDialog(R.id.notification_auto_play)

        PreferenceManager2.getUserScopedStoreS().setAutoPlayTipShown(true)

        PreferenceManager2.getUserPreferences().isAutoPlay = false

        AutoPlayLogger().logNotify(presenter.player.getPlaylistParams(), false)

        presenter.stopAutoPlay()

        presenter.dispatchEvent(PlaybackEvent.KIND_ALTERNATE)
    }

    /**
     * Whether auto play may start for the current playback.
     */
    fun isAutoPlayAvailable(): Boolean {
        // Needs a cached, active user, auto play on or its tip unseen, playlist type neither 6 nor
        // 10, ads loadable or restricted mode off, and no preview or cast session.
        return (user.isCached && (PreferenceManager2.getUserPreferences().isAutoPlay || !PreferenceManager2.getUserScopedStoreS().isAutoPlayTipShown())
                && user.isActive
                && player.getPlaylistParams().type != 6
                && (AdvertisementManager.canLoadAd() || !MembershipUtils.isRestrictedMode())
                && !player.isPreviewMode()
                && !CastController.isCastSessionConnected()
                && player.getPlaylistParams().type != 10)
    }

    /**
     * Cancel pending auto play to request
     */
    fun cancelRequest() {
        requestJob?.cancel()
    }

    // Clears the pending auto play data; the seed song is reset only when asked.
    fun clearAutoPlay(resetSeed: Boolean) {
        KKApp.dialogQueue.removeDialog(R.id.notification_auto_play)

        requestJob?.cancel()
        playlistResult = null

        PreferenceManager2.getPlayerPreferences().clearAutoPlay()
        PreferenceManager2.getPlayerPreferences().setAutoPlaySource("")

        // requestNextAutoPlayList skips fetching while the seed is -1.
        if (resetSeed) {
            PreferenceManager2.getPlayerPreferences().setAutoPlaySeedSongId(-1L)
        }
    }

    fun canPlayNext(): Boolean {
        val shuffle = (player.getPlayerMode() == PlaybackType.NORMAL &&
                player.getRepeatMode() == 0 &&
                player.isShuffleMode())
        // Example: current index 3, repeat mode 0, NORMAL and shuffle off gives false; repeat mode
        // -1 gives true whatever the shuffle.
        return player.getCurrentIndex() != -1 && (player.getRepeatMode() == -1 || shuffle)
    }

    fun requestNext() {
        // Example: canLoadAd true with getMissionRemaining 1 skips the prompt, so the toast shows
        // and playback stops.
        if ((playlistResult?.tracks?.size ?: 0) > 0 && isAutoPlayAvailable()) {
            val adMgr = AdvertisementManager
            if (!adMgr.canLoadAd() || adMgr.getMissionRemaining() > 1) {
                showAutoPlayPrompt()
                return
            }
        }

        player.showToast(R.string.alert_no_next_song_to_play)
        player.stop()
    }

    fun requestNextAutoPlayList() {
        if ((playlistResult?.tracks?.size ?: 0) > 0) {
            return
        }

        val playlistId = PreferenceManager2.getPlayerPreferences().getAutoPlaySeedSongId()
        // Fetches only with a stored seed, when canPlayNext and isAutoPlayAvailable both hold.
        if (isAutoPlayAvailable() && canPlayNext() && playlistId != -1L) {
            requestJob?.cancel()
            requestJob = this@AutoPlayPresenter.launch {
                // An error is logged by catch and leaves playlistResult unchanged; each emitted
                // result has its tracks replaced with cached copies before it is stored.
                useCase.fetchSongBasedPlaylist(playlistId, null, user.region)
                        .catch { error -> KKDebug.error(error) }
                        .collect { playlistResult ->
                            KKApp.libraryManager?.replaceWithCachedTracks(playlistResult.tracks)
                            this@AutoPlayPresenter.playlistResult = playlistResult
                        }
            }
        }
    }

    /**
     * The seed is written whenever auto play is off or its seed differs from the current track, so
     * the next list continues from what is playing.
     */
    fun persistAutoPlayState() {
        val info: QueueItem? = player.getCurrentTrackWithIndex()
        if (info != null) {
            val track: MediaTrack? = info.track
            if (track != null) {
                if (!PreferenceManager2.getPlayerPreferences().isPlayingAutoPlay() ||
                        (PreferenceManager2.getPlayerPreferences().isPlayingAutoPlay() &&
                                PreferenceManager2.getPlayerPreferences().getAutoPlaySeedSongId() != track.id)) {
                    PreferenceManager2.getPlayerPreferences().setAutoPlaySeedSongId(track.id)
                }
            }
        }

        // Clears pending data but keeps the seed just written.
        clearAutoPlay(false)
        val source = PreferenceManager2.getPlayerPreferences().getAutoPlaySource()
        if (source.isNullOrEmpty()) {
            val trackInfo = player.getCurrentTrackWithIndex()
            val sourceName = when {
                trackInfo?.track != null -> {
                    // For playlist type 17 the track title is the source name. Everything else
                    // falls back to player.getPlaylistTitle().
                    if (player.getPlaylistParams().type == 17) {
                        trackInfo.track.name ?: player.getPlaylistTitle()
                    } else null
                }
                else -> player.getPlaylistTitle()
            } ?: player.getPlaylistTitle()
            PreferenceManager2.getPlayerPreferences().setAutoPlaySource(sourceName)
        }
    }
}
