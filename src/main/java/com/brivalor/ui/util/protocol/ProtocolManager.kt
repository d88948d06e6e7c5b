package com.brivalor.ui.util.protocol

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import api.ApiCallbacks.SuccessCallback
import app.behavior.BehaviorCriteria
import card.PodcastEpisode
import app.media.Song2Result
import com.brivalor.discover.model.PodcastManager
import com.brivalor.general.model.onlineplaylist.OnlinePlaylist
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.network.DownloadCallback
import com.brivalor.library.utils.KKDebug
import com.brivalor.payment.PaymentHelper
import com.brivalor.service.BRIVALORService
import com.brivalor.service.ResourceIds
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.PromotionInfo
import com.brivalor.service.`object`.Track
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.CacheUtils
import com.brivalor.ui.KKApp
import com.brivalor.ui.receiver.UIReceiver
import discover.entity.PodcastEpisodeCollectionEntity
import entity.PodcastEpisodeInfoEntity
import podcast.factory.PodcastFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

public class ProtocolManager(public val activity: FragmentActivity? = null) {

    public class PaymentDialogButtonListener : DialogManager.ClickCallback() {
        override fun onClicked(context: Context, dialogInterface: DialogInterface?, which: Int) {
            // The payment broadcast is always sent. Payment itself only starts when a current
            // activity exists.
            context.sendBroadcast(android.content.Intent(UIReceiver.UIReceiverActions.ACTION_PAYMENT).setPackage(KKApp.context.packageName))

            KKApp.activity?.let {
            	PaymentHelper.startPayment(it)
            }
        }
    }

    public class ThemeDownloadListener(
        private val protocolManager: ProtocolManager,
        private val promotionInfo: PromotionInfo,
        private val triggerUrl: String
    ) : DownloadCallback() {

        override fun onComplete(downloadFilePath: String) {
            // The progress dialog is removed on every outcome, before the activity check, so it
            // goes away even when no activity is left.
            KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_progressing_download_theme)
            val activity = protocolManager.activity ?: return
            // The old theme directory is cleared before the new theme is extracted, so files from
            // two themes never mix.
            CacheUtils.clearThemeDir(activity)
            val themePath = CacheUtils.extractTheme(activity, promotionInfo.id)
            // The theme preferences are written before the broadcast, so receivers read the new
            // path, title and end date.
            PreferenceManager2.getUserScopedStoreN().setThemePath(themePath)
            PreferenceManager2.getUserScopedStoreN().setThemeTitle(promotionInfo.title)
            PreferenceManager2.getUserScopedStoreN().setThemeValidEnd(promotionInfo.validEnd)
            // setPackage keeps this broadcast inside the app's own package.
            activity.sendBroadcast(
                android.content.Intent("THEME_CHANGED_BROATCAST").setPackage(activity.packageName)
            )
        }

        override fun onError(errorMessage: String) {
            KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_progressing_download_theme)

            // On a download error the theme detail page is shown again for the same trigger URL.
            protocolManager.showThemeDetail(triggerUrl)
        }

        override fun onFailure() {
            KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_progressing_download_theme)

            protocolManager.showThemeDetail(triggerUrl)
        }
    }

    private class BrowserArtistInfoCollector(
        private val protocolManager: ProtocolManager,
        private val playNow: Boolean,
        private val protocol: BehaviorCriteria
    ) : FlowCollector<Artist> {
        override suspend fun emit(value: Artist) {
            protocolManager.openArtistPage(value.artistId, playNow, protocol)
        }
    }

    /**
     * Any error ends the flow with no page opened and nothing logged.
     */
    private class BrowserArtistInfoErrorHandler {
        suspend operator fun invoke(collector: FlowCollector<Artist>, throwable: Throwable) {
        }
    }

    private class BrowserAlbumInfoCollector(
        private val protocolManager: ProtocolManager,
        private val playNow: Boolean,
        private val substitutePlanToPlay: String?,
        private val protocol: BehaviorCriteria
    ) : FlowCollector<Album> {
        override suspend fun emit(value: Album) {
            protocolManager.openAlbumInfo(value.id, playNow, substitutePlanToPlay, protocol)
        }
    }

    /**
     * Any error ends the flow with no album opened and nothing logged.
     */
    private class BrowserAlbumInfoErrorHandler {
        suspend operator fun invoke(collector: FlowCollector<Album>, throwable: Throwable) {
        }
    }

    private class DecryptedTracksPlayCallback(
        private val protocolManager: ProtocolManager,
        private val protocol: BehaviorCriteria
    ) : Function1<ArrayList<Track>, Unit> {
        override fun invoke(tracksResult: ArrayList<Track>) {
            // An empty result starts nothing. Otherwise playback starts at index 0 with the first
            // track's id.
            tracksResult
                .takeIf { it.isNotEmpty() }?.let { tracks ->
                    protocolManager.startPlayback(0, tracks[0].id.toString(), "", tracks, 0, 0, null, protocol)
                }
        }
    }

    private class AlbumTracksCollector(
        private val successCallback: SuccessCallback<Album>
    ) : FlowCollector<Album> {
        override suspend fun emit(value: Album) {
            successCallback.onSuccess(value)
        }
    }

    private class AlbumTracksErrorHandler {
        suspend operator fun invoke(collector: FlowCollector<Album>, throwable: Throwable) {
            KKDebug.error(throwable)
        }
    }

    private class AlbumTracksFetcher(
        private val albumId: String,
        private val protocolManager: ProtocolManager,
        private val successCallback: SuccessCallback<Album>
    ) {
        suspend fun fetch() {
            // A non-numeric id becomes -1 and is then passed on as the media id. The string "-1"
            // also parses to -1, so it too is passed as a media id.
            val id = albumId.toLongOrNull() ?: -1L
            // A non-numeric album id is passed on as a media id instead
            val mediaId = albumId
                .takeIf { id == -1L }

            // A failed lookup is only logged and swallowed, so successCallback is never called for
            // it.
            protocolManager.peekAlbumUseCase.execute(id, mediaId)
                .catch { cause ->
                    AlbumTracksErrorHandler()(this, cause)
                }
                .collect(
                    AlbumTracksCollector(successCallback)
                )
        }
    }

    private class TrackFavoriteFlagSetter(
        private val favorite: Boolean
    ) : Function1<ArrayList<Track>, Unit> {
        override fun invoke(tracks: ArrayList<Track>) {
            // Only the first track gets the flag. An empty list is left as it is.
            tracks.firstOrNull()?.let { track ->
                track.isFavorite = favorite
            }
        }
    }

    private class SingleSongCollector(
        private val protocolManager: ProtocolManager,
        private val protocol: BehaviorCriteria
    ) : FlowCollector<Song2Result> {

        override suspend fun emit(value: Song2Result) {
            value.tracks
                .takeIf { it.isNotEmpty() }?.let { tracks ->
                    protocolManager.startPlayback(17, tracks[0].id.toString(), "", tracks, 0, 0, null, protocol)
                }
        }
    }

    private class SingleSongErrorHandler {
        suspend operator fun invoke(
            collector: FlowCollector<Song2Result>,
            throwable: Throwable
        ) {
            // The full stack trace is logged as text under the "ProtocolManager" tag.
            KKDebug.error("ProtocolManager", throwable.stackTraceToString())
        }
    }

    public class PodcastEpisodeLoadAction(
        private val podcastManager: PodcastManager,
        private val episode: PodcastEpisode,
        private val requestWith: String,
        private val protocol: BehaviorCriteria,
        private val startSec: Int?
    ) : Function0<Unit> {
        override fun invoke() {
            // The saved state of this one episode is fetched first so its collected flag is set
            // before playback starts.
            podcastManager.requestSavedEpisodes(
                arrayListOf(episode),
                PodcastEpisodeLoadListener(
                    episode,
                    podcastManager,
                    requestWith,
                    protocol,
                    startSec
                )
            )
        }
    }

    public class PodcastEpisodeLoadListener(
        private val episode: PodcastEpisode,
        private val podcastManager: PodcastManager,
        private val requestWith: String,
        private val protocol: BehaviorCriteria,
        private val startSec: Int?
    ) : PodcastManager.Callbacks.SavedEpisodesListener {

        override fun onSavedEpisodesLoaded(episodes: List<PodcastEpisodeCollectionEntity>?) {
            episodes
                ?.takeIf { it.isNotEmpty() }
                ?.let { it ->
                    val savedEpisode = it.find { episode.id == it.episodeId } ?: return

                    // A null collected flag counts as not collected.
                    episode.setIsCollected(savedEpisode.collected ?: false)

                    // The playback type is set before the episode list is handed to the player.
                    BRIVALORService.getOrCreatePlayer()?.setPlaybackType(PlaybackType.PODCAST)
                    BRIVALORService.getOrCreatePlayer()?.playPodcastEpisodes(podcastManager.buildAnalyticsEvent(requestWith, "", null, protocol, episode), mutableListOf(episode))
                    // startSec is in seconds and seekTo takes milliseconds, so 90 becomes 90000. A
                    // null startSec starts from 0.
                    BRIVALORService.getOrCreatePlayer()?.seekTo(0, (startSec ?: 0) * 1000L)
                }
        }

        /**
         * A failure here plays nothing and is not reported.
         */
        override fun onSavedEpisodesFailed(reason: Int) {
        }
    }

    public class PodcastEpisodeInfoCallback(
        private val podcastManager: PodcastManager,
        private val requestWith: String,
        private val protocol: BehaviorCriteria,
        private val startSec: Int?
    ) : PodcastManager.Callbacks.EpisodeInfoListener {

        override fun onEpisodeInfoLoaded(p: PodcastEpisodeInfoEntity?) {
            val episode = PodcastFactory.createEpisode(p)
            podcastManager.runAction(
                PodcastEpisodeLoadAction(podcastManager, episode, requestWith, protocol, startSec)
            )
        }

        /**
         * An info error ends the request, so no episode is loaded or played.
         */
        override fun onEpisodeInfoError(reason: Int) {
        }
    }

    public class OnlinePlaylistCallback(private val criteria: BehaviorCriteria) : OnlinePlaylist.LoadCallback {

        override fun onSuccess(onlinePlaylist: OnlinePlaylist) {
            onlinePlaylist.play(BRIVALORService.getOrCreatePlayer(), criteria)
        }

        /**
         * A load failure is ignored, so the playlist does not play.
         */
        override fun onFailure(code: Int, message: String) {
        }
    }
}
