/*
 * Coordinates podcast data for the discover screens: each public request builds a network API
 * object, usually cancels the running call of the same kind kept in a field, and routes the
 * success or error through a private handler to a nested Listener callback. Transcripts and
 * music/spoken playlists are cached by episode id in companion maps that every instance shares.
 * When KKApp.logoutReason equals AppType.LOCAL, those two requests first observe the local
 * database through TrackUseCase and fall back to the cache or the API on empty data. Recently
 * played episodes are written to KKRoomDb and PodcastRecentPlayedCached, then uploaded, pulled
 * back and merged. Other methods gate an action behind account, follow, login and cast checks, and
 * refresh an episode's progress from the player.
 */
package com.brivalor.discover.model

import android.content.DialogInterface
import android.widget.Toast
import app.behavior.BehaviorCriteria
import app.behavior.TrackingParams
import app.card.EpisodeMusic
import app.card.EpisodeSpoken
import app.card.PodcastEpisode
import app.card.TypedItem
import com.brivalor.api.implementation.podcast.EpisodeActionApi
import com.brivalor.api.implementation.podcast.EpisodeListApi
import com.brivalor.api.implementation.podcast.SavedEpisodeCheckApi
import com.brivalor.api.implementation.podcast.PodcastCategoryApi
import com.brivalor.api.implementation.podcast.PodcastDailyChannelsApi
import com.brivalor.api.implementation.podcast.PodcastChannelEpisodesApi
import com.brivalor.api.implementation.podcast.PodcastDailyEpisodesApi
import com.brivalor.api.implementation.podcast.PodcastEpisodeApi
import com.brivalor.api.implementation.podcast.PodcastEpisodePlaylistApi
import com.brivalor.api.implementation.podcast.PodcastFeaturedDetailApi
import com.brivalor.api.implementation.podcast.PodcastFollowCountApi
import com.brivalor.api.implementation.podcast.PodcastGetChannelsApi
import com.brivalor.api.implementation.podcast.PodcastNextEpisodesApi
import com.brivalor.api.implementation.podcast.PodcastPatchRecentPlayedApi
import com.brivalor.api.implementation.podcast.PodcastRecentlyPlayedApi
import com.brivalor.api.implementation.podcast.PodcastTranscriptApi
import com.brivalor.domain.usecase.EpisodeUseCase
import com.brivalor.domain.usecase.TrackUseCase
import com.brivalor.service.R
import com.brivalor.service.controller.CastController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.db.KKRoomDb
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.`object`.PlayableEpisode
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.podcast.PodcastRecentPlayedCached
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import com.brivalor.ui.customUI.CenteredToast
import app.audio2.AppType
import discover.entity.PodcastChannelEntity
import discover.entity.PodcastEpisodeCollectionEntity
import discover.entity.PodcastEpisode as PodcastEpisodeEntity
import discover.entity.PodcastShow
import discover.entity.TimedText
import podcast.factory.PodcastFactory
import app.card.PodcastChannelInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import android.content.Context
import app.card.PodcastEpisodeSyncEntity
import app.media.Song2Result
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.util.MembershipUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

class PodcastManager : KoinComponent, CoroutineScope {

    companion object {
        private const val TAG = "PodcastManager"
        private const val PAGE_SIZE = 16
        /**
         * Sent as the limit of every channel-episode and category page request, so each page asks
         * for 16 items.
         */
        private const val DEFAULT_PAGE_SIZE = 16

        /**
         * Companion storage, so all PodcastManager instances share it. It is keyed by episode id
         * and filled by both the API path and the local database path. Nothing in this class
         * removes entries, so a cached transcript is served for the rest of the process.
         */
        private val transcriptCache = mutableMapOf<String, List<TimedText>>()

        /**
         * Shared by all instances and keyed by episode id. updateEpisodeStatusInternal treats any
         * key here as a hit and skips the network, so whichever path stores a list first decides
         * what later requests get.
         */
        private val musicSpokenCache = mutableMapOf<String, List<TypedItem>>()

        /**
         * Background scope on the Default dispatcher, used for database and recently-played sync
         * work. Nothing in this class cancels it.
         */
        private val companionScope = CoroutineScope(Dispatchers.Default)
    }

    /**
     * Because coroutineContext delegates here, every bare launch in this class runs on the main
     * dispatcher. That includes the playlist merge and the local-database observers.
     */
    private val scope: CoroutineScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext


    /**
     * Each of these fields holds the last API call of its kind. The matching request method
     * cancels it while it is still running and then stores the replacement.
     */
    private var savedEpisodesApi: SavedEpisodeCheckApi? = null
    private var relatedEpisodesApi: PodcastNextEpisodesApi? = null
    private var syncApi: PodcastPatchRecentPlayedApi? = null

    private var featuredApi: PodcastFeaturedDetailApi? = null
    private var categoryApi: PodcastCategoryApi? = null
    private var channelEpisodesApi: PodcastChannelEpisodesApi? = null
    private var episodeInfoApi: PodcastEpisodeApi? = null
    private var musicSpokenApi: PodcastEpisodePlaylistApi? = null
    private var followedChannelCountApi: PodcastFollowCountApi? = null
    private var channelChartApi: PodcastDailyChannelsApi? = null
    private var episodeChartApi: PodcastDailyEpisodesApi? = null


    private var transcriptApi: PodcastTranscriptApi? = null
    /**
     * The coroutine that observes the local transcript. It is cancelled before a new observation
     * starts, so only one episode's transcript flow is collected at a time.
     */
    private var transcriptJob: Job? = null


    private var searchApi: EpisodeListApi? = null


    private var addEpisodeApi: EpisodeActionApi? = null
    private var deleteEpisodeApi: EpisodeActionApi? = null

    /**
     * These dependencies resolve lazily from Koin on first use of the getters below. accountInfo
     * is read by invokeAfterPlayerCheck, and userInfo by podcastDownloadMapper.
     */
    private val playbackControllerLazy: Lazy<PlaybackService> = inject()
    private val accountInfoLazy: Lazy<UserInfo> = inject()
    private val useCaseLazy: Lazy<EpisodeUseCase> = inject()
    private val userInfoLazy: Lazy<UserInfo> = inject()

    private val userInfo get() = userInfoLazy.value

    private val accountInfo get() = accountInfoLazy.value


    private val playbackController get() = playbackControllerLazy.value


    private val useCase get() = useCaseLazy.value


    /**
     * A null criteria is replaced with a fresh default BehaviorCriteria, and the tracked source id
     * is the episode's channel id.
     */
    fun buildAnalyticsEvent(
        screenName: String,
        systemTab: String,
        sourceType: String = "podcast",
        criteria: BehaviorCriteria?,
        episodeInfo: PodcastEpisode
    ): TrackingParams {
        return TrackingParams().apply {
            withSystemTab(systemTab)
            withScreenName(screenName)
            withSourceType(sourceType)
            trackSourceId(episodeInfo.channel.id)
            // The criteria is applied last, after the tab, screen, source type and channel id are
            // set on the same TrackingParams.
            withCriteria(criteria ?: BehaviorCriteria())
        }
    }

    /**
     * Pulls the server's recently played list and hands it, together with the locally unsynced
     * episodes, to saveSyncedEpisodes. The call is not stored in a field, so it is never cancelled
     * by a later sync.
     */
    private fun syncEpisodes(episodes: List<PodcastEpisode>) {
        PodcastRecentlyPlayedApi()
            .setSuccessListener { saveSyncedEpisodes(episodes, it) }
            .start()
    }

    private fun saveSyncedEpisodes(unsyncList: List<PodcastEpisode>, list: List<PodcastEpisodeSyncEntity>) {
        // The merge into PodcastRecentPlayedCached runs on the background scope, not on the API
        // callback's thread.
        companionScope.launch {
            fetchRecentPlayedPodcastList(list, unsyncList)
        }
    }

    private fun updateUnsyncedList(unsyncList: List<PodcastEpisode>, pushLastPodcast: Boolean) {
        // With nothing to upload, the server list is only pulled when pushLastPodcast is set, and
        // an empty unsync list is passed to the merge.
        if (unsyncList.isEmpty()) {
            if (pushLastPodcast) syncEpisodes(unsyncList)
        } else {
            // An upload already in flight is cancelled, so only the newest set of unsynced
            // episodes is sent.
            val api = syncApi
            if (api != null && api.isRunning) {
                api.cancel()
            }
            // The success listener receives a Boolean upload result, which onUnsyncUploaded uses
            // as syncSuccess.
            syncApi = PodcastPatchRecentPlayedApi()
                .addPlayedEpisodes(unsyncList)
                .setSuccessListener { onUnsyncUploaded(pushLastPodcast, unsyncList, it) }
                .start()
        }
    }

    /**
     * uploadStarted carries the caller's pushLastPodcast flag. When it is set, the server's recent
     * list is pulled after the upload. The local rows are marked synced only when the upload succeeded.
     */
    private fun onUnsyncUploaded(
        uploadStarted: Boolean,
        unsyncRecentlyPlayedEpisodes: List<PodcastEpisode>,
        syncSuccess: Boolean
    ) {
        if (uploadStarted) syncEpisodes(unsyncRecentlyPlayedEpisodes)
        // On a successful upload, pushRecentPodcastList runs KKRoomDb.deleteAll on the background
        // scope. The server pull started on the line above is asynchronous, so the two are not
        // ordered relative to each other.
        if (syncSuccess) companionScope.launch {
            pushRecentPodcastList()
        }
    }

    private fun convertEpisodes(
        mediaInfoMap: HashMap<Long, Track>?,
        data: List<PodcastEpisodePlaylistApi.PlaylistItem>,
        playlist: PodcastEpisode
    ): List<TypedItem> {
        // Item order is preserved. For example, [Music 5, Audio, Music 9] with a map holding only
        // id 5 becomes EpisodeMusic(5, track 5), EpisodeSpoken, EpisodeMusic(9, empty Track).
        val list = arrayListOf<TypedItem>()
        data.forEach {
            // A Music item takes its Track from the map by id. A missing map or a missing id
            // yields a blank Track().
            if (it is PodcastEpisodePlaylistApi.Music) {
                list.add(
                    EpisodeMusic(
                        it.type,
                        it.id,
                        mediaInfoMap?.get(it.id) ?: Track()
                    )
                )
            } else if (it is PodcastEpisodePlaylistApi.Audio) {
                // A spoken item carries its own title, duration and url, plus the parent episode's
                // title and image. A null image becomes an empty string.
                list.add(
                    EpisodeSpoken(
                        it.type,
                        it.title,
                        playlist.title,
                        playlist.image ?: "",
                        it.duration,
                        it.url
                    )
                )
            }
        }
        // Items that are neither Music nor Audio are dropped from the result.
        return list
    }

    private fun onSavedEpisodesSuccess(
        listener: Listener.SavedEpisodesListener,
        episodes: List<PodcastEpisodeCollectionEntity>?
    ) {
        listener.onSavedEpisodesLoaded(episodes)
    }

    private fun onSavedEpisodesFail(listener: Listener.SavedEpisodesListener, code: Int, message: String) {
        // Only the error code reaches the listener, and the message is discarded. The other
        // code-only fail handlers below do the same.
        listener.onSavedEpisodesFailed(code)
    }

    private fun onEpisodeInfoSuccess(listener: Listener.EpisodeInfoListener, info: PodcastEpisodeEntity?) {
        listener.onEpisodeInfoLoaded(info)
    }

    private fun onEpisodeInfoFail(listener: Listener.EpisodeInfoListener, code: Int, message: String) {
        listener.onEpisodeInfoError(code)
    }

    private fun onCategorySuccess(
        listener: Listener.CategoryListener,
        response: PodcastCategoryApi.PodcastCategoryEntity?
    ) {
        listener.onCategoryLoaded(response)
    }

    private fun onCategoryFail(listener: Listener.CategoryListener, code: Int, message: String) {
        listener.onCategoryFailed(code)
    }

    private fun onChannelEpisodesSuccess(
        listener: Listener.ChannelEpisodesListener,
        response: PodcastChannelEpisodesApi.PodcastChannelEpisodesEntity?
    ) {
        listener.onChannelEpisodesLoaded(response)
    }

    private fun onChannelEpisodesFail(listener: Listener.ChannelEpisodesListener, code: Int, message: String) {
        listener.onChannelEpisodesFailed(code)
    }

    private fun onChannelChartSuccess(
        listener: Listener.ChannelChartListener,
        response: List<PodcastChannelEntity>?
    ) {
        listener.onChartLoaded(response)
    }

    private fun onChannelChartFail(listener: Listener.ChannelChartListener, code: Int, message: String) {
        listener.onChartFailed(code)
    }

    private fun onEpisodeChartSuccess(
        listener: Listener.EpisodeChartListener,
        response: List<PodcastEpisodeEntity>?
    ) {
        listener.onEpisodeChartLoaded(response)
    }

    private fun onEpisodeChartFail(listener: Listener.EpisodeChartListener, code: Int, message: String) {
        listener.onEpisodeChartFailed(code)
    }

    private fun onFeaturedSuccess(listener: Listener.FeaturedListener, response: PodcastShow?) {
        listener.onFeaturedLoaded(response)
    }

    private fun onFeaturedFail(listener: Listener.FeaturedListener, code: Int, message: String) {
        listener.onFeaturedError(code)
    }

    private fun onFollowedChannelCountSuccess(
        listener: Listener.FollowedChannelCountListener,
        count: Int
    ) {
        listener.onFollowedChannelCountLoaded(count)
    }

    private fun onFollowedChannelCountFail(
        listener: Listener.FollowedChannelCountListener,
        code: Int,
        message: String
    ) {
        listener.onFollowedChannelCountFailed(code)
    }


    private fun onEpisodesLoaded(listener: Listener.EpisodesLoadListener, data: List<PodcastChannelEntity>) {
        // The raw channel entities are converted through PodcastFactory.createChannels before
        // delivery.
        listener.onEpisodesReceived(PodcastFactory.createChannels(data))
    }

    private fun onEpisodesLoadFail(listener: Listener.EpisodesLoadListener, code: Int, message: String) {
        listener.onEpisodesError(code)
    }

    private fun onSearchSuccess(listener: Listener.SearchListener, response: EpisodeListApi.PodcastEpisodesEntity) {
        // A null data list becomes empty, and a null paging offset becomes an empty string. The
        // listener therefore always gets non-null values and uses the offset as the next page
        // token.
        val data = response.data ?: arrayListOf()
        val offset = response.paging?.offset ?: ""
        listener.onSearchResults(data, offset)
    }

    private fun onSearchFail(listener: Listener.SearchListener, code: Int, message: String) {
        listener.onSearchError(code, message)
    }

    private fun onAddEpisodeSuccess(listener: Listener.EpisodeCollectListener, episodeId: String) {
        listener.onCollectAdded(episodeId)
    }

    private fun onAddEpisodeFail(listener: Listener.EpisodeCollectListener, code: Int, message: String) {
        listener.onCollectAddError(code, message)
    }

    private fun onDeleteEpisodeSuccess(listener: Listener.EpisodeDeleteListener, episodeId: String) {
        listener.onCollectDeleted(episodeId)
    }

    private fun onDeleteEpisodeFail(listener: Listener.EpisodeDeleteListener, code: Int, message: String) {
        listener.onCollectDeleteError(code, message)
    }

    private fun onRelatedEpisodesLoaded(
        listener: (List<PodcastEpisode>) -> Unit,
        response: PodcastNextEpisodesApi.EpisodesEntity?
    ) {
        // A null response is passed on as null data for PodcastFactory.createEpisodes to convert.
        listener.invoke(PodcastFactory.createEpisodes(response?.data))
    }

    private fun onRelatedEpisodesFail(
        listener: (List<PodcastEpisode>) -> Unit,
        code: Int,
        message: String
    ) {
        // Failure is reported as an empty list, so the caller sees the same result as a response
        // with no related episodes.
        listener.invoke(emptyList())
    }

    private fun onMusicSpokenLoaded(
        info: PodcastEpisode,
        listener: Listener.EpisodeDataListener,
        data: List<PodcastEpisodePlaylistApi.PlaylistItem>
    ) {
        // Only Music entries need track metadata. Duplicate ids are collapsed, so each song is
        // fetched once.
        val musicList = data.filterIsInstance<PodcastEpisodePlaylistApi.Music>()
        val songList = musicList.map { it.id }.distinct()
        if (songList.isNotEmpty()) {
            // Runs on the main scope. The list is cached and delivered only after the whole track
            // flow completes.
            launch {
                val tracks = HashMap<Long, Track>()
                // The ids are first encrypted and each encrypted batch is fetched with
                // getSongsByIds. Results from all batches are gathered into one map keyed by track
                // id.
                useCase.encryptSongIds(songList).flatMapMerge { useCase.getSongsByIds(it, 1) }
                    .collect { result -> result.tracks.forEach { tracks[it.id] = it } }
                val list = convertEpisodes(tracks, data, info)
                musicSpokenCache[info.id] = list
                listener.onMusicSpokenReceived(info, list)
            }
        } else {
            // No music ids means no lookup is needed, so conversion and delivery happen
            // synchronously with a null track map.
            val list = convertEpisodes(null, data, info)
            musicSpokenCache[info.id] = list
            listener.onMusicSpokenReceived(info, list)
        }
    }

    private fun onMusicSpokenFail(listener: Listener.EpisodeDataListener, code: Int, message: String) {
        listener.onMusicSpokenError(message)
    }

    private fun onTranscriptLoaded(
        episode: PodcastEpisode,
        listener: Listener.TranscriptListener,
        data: List<TimedText>
    ) {
        // The transcript is cached before the listener is notified, so a request made from inside
        // the callback is served from the cache.
        transcriptCache[episode.id] = data
        listener.onTranscriptReceived(data)
    }

    private fun onTranscriptFail(listener: Listener.TranscriptListener, code: Int, message: String) {
        listener.onTranscriptError()
    }

    /**
     * Callback contracts for the request methods of this class. Each request reports through
     * exactly one of these interfaces, and most of them pair a loaded callback with a code-based
     * failure callback.
     */
    interface Listener {

        interface ChannelChartListener {
            fun onChartLoaded(response: List<PodcastChannelEntity>?)
            fun onChartFailed(code: Int)
        }

        interface CategoryListener {
            fun onCategoryLoaded(response: PodcastCategoryApi.PodcastCategoryEntity?)
            fun onCategoryFailed(code: Int)
        }

        interface ChannelEpisodesListener {
            fun onChannelEpisodesFailed(code: Int)
            fun onChannelEpisodeParsed(item: PodcastChannelEntity?)
            fun onChannelEpisodesLoaded(response: PodcastChannelEpisodesApi.PodcastChannelEpisodesEntity?)
            fun onChannelEpisodesEmpty(code: Int)
        }

        interface SearchListener {
            fun onSearchResults(episodes: List<PodcastEpisodeEntity>, nextPageToken: String)
            fun onSearchError(code: Int, message: String)
        }

        interface EpisodeInfoListener {
            fun onEpisodeInfoLoaded(episodeInfo: PodcastEpisodeEntity?)
            fun onEpisodeInfoError(code: Int)
        }

        interface EpisodeCollectListener {
            fun onCollectAdded(id: String)
            fun onCollectAddError(code: Int, message: String)
        }

        interface EpisodeChartListener {
            fun onEpisodeChartFailed(code: Int)
            fun onEpisodeChartLoaded(response: List<PodcastEpisodeEntity>?)
        }

        interface SavedEpisodesListener {
            fun onSavedEpisodesLoaded(data: List<PodcastEpisodeCollectionEntity>?)
            fun onSavedEpisodesFailed(code: Int)
        }

        interface EpisodeDeleteListener {
            fun onCollectDeleted(episodeId: String)
            fun onCollectDeleteError(code: Int, message: String)
        }

        interface EpisodesLoadListener {
            fun onEpisodesError(code: Int)
            fun onEpisodesReceived(data: List<PodcastChannelInfo>)
        }

        interface FeaturedListener {
            fun onFeaturedLoaded(response: PodcastShow?)
            fun onFeaturedError(code: Int)
        }

        interface PlaybackListener {
            fun onPlaybackStarted()
            fun onPlaybackStopped()
            fun onPlaybackError(code: Int, message: String)
            fun onPlaybackCode(code: Int)
        }

        interface FollowedChannelCountListener {
            fun onFollowedChannelCountFailed(code: Int)
            fun onFollowedChannelCountLoaded(count: Int)
        }

        interface EpisodeDataListener {
            fun onMusicSpokenReceived(episode: PodcastEpisode, data: List<TypedItem>)
            fun onMusicSpokenError(message: String)
        }

        interface TranscriptListener {
            fun onTranscriptReceived(data: List<TimedText>?)
            fun onTranscriptError()
        }

        interface PlayListCallback {
            fun onPlayListReady(episode: PodcastEpisode, list: List<TypedItem>)
        }
    }

    private fun requestTranscript(episode: PodcastEpisode, listener: Listener.TranscriptListener) {
        // A cache hit is delivered immediately, without checking hasTranscript.
        if (transcriptCache.containsKey(episode.id) && transcriptCache[episode.id] != null) {
            listener.onTranscriptReceived(transcriptCache[episode.id])
        } else if (episode.hasTranscript) {
            // When there is no cached transcript and the episode has hasTranscript unset, nothing
            // is requested and the listener gets no callback.
            fetchTranscript(episode, listener)
        }
    }

    private fun fetchTranscript(episode: PodcastEpisode, listener: Listener.TranscriptListener) {
        // A running transcript call is cancelled, so only the most recently requested episode's
        // result reaches its listener.
        val api = transcriptApi
        if (api != null && api.isRunning) {
            api.cancel()
        }
        transcriptApi = PodcastTranscriptApi()
            .setSuccessListener { onTranscriptLoaded(episode, listener, it) }
            .setErrorListener { code, message -> onTranscriptFail(listener, code, message) }
            .setEpisodeId(episode.id)
            .start()
    }

    fun syncRecentPodcastList(pushLastPodcast: Boolean = true) {
        companionScope.launch {
            // Unsynced rows are read from KKRoomDb on the background scope before the upload
            // decision in updateUnsyncedList.
            val unsyncList = KKRoomDb.getUnsyncEpisodes()
            updateUnsyncedList(unsyncList, pushLastPodcast)
        }
    }

    fun saveRecentPlayedEpisode(episode: PodcastEpisode) {
        companionScope.launch {
            // The episode is stored in the database first and then recorded in the in-memory
            // recently-played cache, both in one background coroutine.
            KKRoomDb.add(episode)
            PodcastRecentPlayedCached.recordPlayback(episode)
        }
    }

    fun requestPodcastTranscriptData(episode: PodcastEpisode, listener: Listener.TranscriptListener) {
        // Any logoutReason other than AppType.LOCAL skips the database and goes straight to the
        // cache or the API.
        if (KKApp.logoutReason != AppType.LOCAL) {
            requestTranscript(episode, listener)
            return
        }
        // Read the transcript from the local database first, falling back to the API when nothing is stored
        transcriptJob?.cancel()
        transcriptJob = launch {
            // The observation stays active, so each new emission for this track is handled again.
            // Errors end the flow silently through the empty catch, with no listener callback.
            get<TrackUseCase>().observeTrack(episode.id)
                .map { entity -> entity.podcastDownloadEntity?.transcript.orEmpty() }
                .catch { }
                .collect { transcripts ->
                    if (transcripts.isEmpty()) {
                        // An empty stored transcript falls back to the cache-or-API path, which
                        // may also give no callback if hasTranscript is unset.
                        requestTranscript(episode, listener)
                    } else {
                        transcriptCache[episode.id] = transcripts
                        listener.onTranscriptReceived(transcripts)
                    }
                }
        }
    }

    @OptIn(FlowPreview::class)
    fun requestPodcastMusicAndSpoken(episode: PodcastEpisode, listener: Listener.EpisodeDataListener) {
        // Outside AppType.LOCAL, the result comes from the memory cache or the playlist API
        // through updateEpisodeStatusInternal.
        if (KKApp.logoutReason != AppType.LOCAL) {
            updateEpisodeStatusInternal(episode, listener)
            return
        }
        // Read music and spoken items from the local database first, falling back to the API when nothing is stored
        launch {
            // Errors end the flow and are reported through onMusicSpokenError, and each empty
            // emission falls back to the cache or the API.
            get<TrackUseCase>().observeFiles(episode)
                .map { contents -> contents.map { it.toPlayListItem(episode) } }
                .flatMapMerge { items -> podcastDownloadMapper(items.toMutableList()) }
                .catch { error -> listener.onMusicSpokenError(error.message.orEmpty()) }
                .collect { items ->
                    if (items.isEmpty()) {
                        updateEpisodeStatusInternal(episode, listener)
                    } else {
                        // Storing the mapped items here means a later non-LOCAL request for the
                        // same episode is answered from this cache without a network call.
                        musicSpokenCache[episode.id] = items
                        listener.onMusicSpokenReceived(episode, items)
                    }
                }
        }
    }

    fun requestRecentEpisodes(count: Int, listener: Listener.EpisodesLoadListener) {
        // The ids come from the in-memory recently-played cache, limited by count.
        val recentIds = PodcastRecentPlayedCached.getRecentPodcastIds(count)
        if (recentIds.isEmpty()) {
            // With no recent ids, an empty list is delivered at once and no network call is made.
            listener.onEpisodesReceived(ArrayList())
        } else {
            // This call is not kept in a field, so overlapping recent-episode requests all run and
            // each reports to its own listener.
            PodcastGetChannelsApi()
                .setIds(recentIds)
                .setSuccessListener { onEpisodesLoaded(listener, it) }
                .setErrorListener { code, message -> onEpisodesLoadFail(listener, code, message) }
                .start()
        }
    }

    fun requestEpisodeInfo(episodeId: String, listener: Listener.EpisodeInfoListener) {
        val api = episodeInfoApi
        if (api != null && api.isRunning) {
            api.cancel()
        }
        // The call is started with startWithUser, which receives the listener, unlike the plain
        // start() used by the other requests here.
        episodeInfoApi = PodcastEpisodeApi()
            .setSuccessListener { onEpisodeInfoSuccess(listener, it) }
            .setErrorListener { code, message -> onEpisodeInfoFail(listener, code, message) }
            .setEpisodeId(episodeId)
            .startWithUser(listener)
    }

    fun requestFeatured(id: String, listener: Listener.FeaturedListener) {
        val api = featuredApi
        if (api != null && api.isRunning) {
            api.cancel()
        }
        featuredApi = PodcastFeaturedDetailApi()
            .setSuccessListener { onFeaturedSuccess(listener, it) }
            .setErrorListener { code, message -> onFeaturedFail(listener, code, message) }
            .setFeaturedId(id)
            .start()
    }

    fun requestFollowedChannelCount(listener: Listener.FollowedChannelCountListener) {
        val api = followedChannelCountApi
        if (api != null && api.isRunning) {
            api.cancel()
        }
        followedChannelCountApi = PodcastFollowCountApi()
            .setSuccessListener { onFollowedChannelCountSuccess(listener, it) }
            .setErrorListener { code, message -> onFollowedChannelCountFail(listener, code, message) }
            .start()
    }

    fun searchPodcasts(keyword: String, offset: String, listener: Listener.SearchListener) {
        val api = searchApi
        if (api != null && api.isRunning) {
            api.cancel()
        }
        // The offset is the page token returned by a previous search, or an empty string for the
        // first page.
        searchApi = EpisodeListApi()
            .withOffsetAndTitle(offset, keyword)
            .setSuccessListener { onSearchSuccess(listener, it) }
            .setErrorListener { code, message -> onSearchFail(listener, code, message) }
            .start()
    }

    fun addEpisodeToCollection(episodeId: String, listener: Listener.EpisodeCollectListener) {
        val api = addEpisodeApi
        if (api != null && api.isRunning) {
            api.cancel()
        }
        // Adding and deleting use separate fields, so an add and a delete for an episode can run
        // at the same time and neither cancels the other.
        addEpisodeApi = EpisodeActionApi(EpisodeActionApi.EpisodeAction.ADD)
            .setSuccessListener { onAddEpisodeSuccess(listener, it) }
            .setErrorListener { code, message -> onAddEpisodeFail(listener, code, message) }
            .withEpisodeId(episodeId)
            .start()
    }

    fun deleteEpisodeFromCollection(episodeId: String, listener: Listener.EpisodeDeleteListener) {
        val api = deleteEpisodeApi
        if (api != null && api.isRunning) {
            api.cancel()
        }
        deleteEpisodeApi = EpisodeActionApi(EpisodeActionApi.EpisodeAction.DEL)
            .setSuccessListener { onDeleteEpisodeSuccess(listener, it) }
            .setErrorListener { code, message -> onDeleteEpisodeFail(listener, code, message) }
            .withEpisodeId(episodeId)
            .start()
    }

    fun requestChannelEpisodes(channelId: String, offset: String, listener: Listener.ChannelEpisodesListener) {
        val api = channelEpisodesApi
        if (api != null && api.isRunning) {
            api.cancel()
        }
        // Pages are requested DEFAULT_PAGE_SIZE (16) at a time, starting from the given offset
        // token.
        channelEpisodesApi = PodcastChannelEpisodesApi()
            .setSuccessListener { onChannelEpisodesSuccess(listener, it) }
            .setErrorListener { code, message -> onChannelEpisodesFail(listener, code, message) }
            .setChannelId(channelId)
            .setLimit(DEFAULT_PAGE_SIZE)
            .setOffset(offset)
            .start()
    }

    fun requestCategoryEpisodes(category: String, offset: String, listener: Listener.CategoryListener) {
        val api = categoryApi
        if (api != null && api.isRunning) {
            api.cancel()
        }
        // Uses the same 16-item paging as requestChannelEpisodes.
        categoryApi = PodcastCategoryApi()
            .setSuccessListener { onCategorySuccess(listener, it) }
            .setErrorListener { code, message -> onCategoryFail(listener, code, message) }
            .setCategory(category)
            .setLimit(DEFAULT_PAGE_SIZE)
            .setOffset(offset)
            .start()
    }

    fun requestChannelChart(listener: Listener.ChannelChartListener) {
        val api = channelChartApi
        if (api != null && api.isRunning) {
            api.cancel()
        }
        channelChartApi = PodcastDailyChannelsApi()
            .setSuccessListener { onChannelChartSuccess(listener, it) }
            .setErrorListener { code, message -> onChannelChartFail(listener, code, message) }
            .start()
    }

    fun requestEpisodeChart(listener: Listener.EpisodeChartListener) {
        val api = episodeChartApi
        if (api != null && api.isRunning) {
            api.cancel()
        }
        episodeChartApi = PodcastDailyEpisodesApi()
            .setSuccessListener { onEpisodeChartSuccess(listener, it) }
            .setErrorListener { code, message -> onEpisodeChartFail(listener, code, message) }
            .start()
    }

    fun requestSavedEpisodes(episodeInfoList: List<PodcastEpisode>, listener: Listener.SavedEpisodesListener) {
        val api = savedEpisodesApi
        if (api != null && api.isRunning) {
            api.cancel()
        }
        // The list of episodes is sent in one call, and the listener gets the collection entities
        // that come back, or null.
        savedEpisodesApi = SavedEpisodeCheckApi()
            .setSuccessListener { onSavedEpisodesSuccess(listener, it) }
            .setErrorListener { code, message -> onSavedEpisodesFail(listener, code, message) }
            .withEpisodes(episodeInfoList)
            .start()
    }

    fun requestRelatedEpisodes(episodeInfo: PodcastEpisode, listener: (List<PodcastEpisode>) -> Unit) {
        val api = relatedEpisodesApi
        if (api != null && api.isRunning) {
            api.cancel()
        }
        // Related episodes are looked up from the current episode's id. Success and failure both
        // reach the same list callback.
        relatedEpisodesApi = PodcastNextEpisodesApi()
            .setCurrentEpisode(episodeInfo.id)
            .setSuccessListener { onRelatedEpisodesLoaded(listener, it) }
            .setErrorListener { code, message -> onRelatedEpisodesFail(listener, code, message) }
            .start()
    }

    fun invokeAfterPlayerCheck(funAfterCheck: () -> Unit) {
        // For an account that is not active, the action is deferred until the playback
        // controller's complete listener fires, and the checks below are skipped.
        if (!accountInfo.isActive()) {
            playbackController.addOnCompleteListener {
                funAfterCheck.invoke()
            }
        } else {
            // The checks run in a fixed order: following a channel, then login, then cast. Only
            // the first matching case applies.
            if (KKApp.channelController.isFollowing()) {
                // The action runs only if the user confirms the dialog, which first stops
                // following and then invokes it.
                KKApp.dialogQueue
                    .addDialog(
                        DialogFactory.createStopFollowToContinueDialog(ConfirmClickListener(funAfterCheck))
                    )
            } else if (KKApp.channelController.isLoginRequired()) {
                // The action runs from the login callback, after requestLogin finishes.
                KKApp.channelController.requestLogin {
                    funAfterCheck.invoke()
                }
            } else if (CastController.isCastSessionConnected()) {
                // While a cast session is connected, the action is dropped and only a short toast
                // is shown.
                CenteredToast.showResourceToast(
                    KKApp.getAppContext(),
                    R.string.cast_connection_disable,
                    Toast.LENGTH_SHORT
                )
            } else {
                funAfterCheck.invoke()
            }
        }
    }

    private fun updateEpisodeStatusInternal(episode: PodcastEpisode, listener: Listener.EpisodeDataListener) {
        // Any key counts as a hit. The null check below is the only guard before the cached list
        // is delivered.
        if (musicSpokenCache.containsKey(episode.id)) {
            val musicSpokenList = musicSpokenCache[episode.id]
            if (musicSpokenList != null) {
                listener.onMusicSpokenReceived(episode, musicSpokenList)
            }
        } else {
            val api = musicSpokenApi
            // As with the other requests, a running playlist call is cancelled before the new
            // one starts.
            if (api != null && api.isRunning) {
                api.cancel()
            }
            // On success, onMusicSpokenLoaded fills in track data, stores the list in
            // musicSpokenCache and notifies the listener. On error, only the message reaches the
            // listener.
            musicSpokenApi = PodcastEpisodePlaylistApi()
                .setSuccessListener { onMusicSpokenLoaded(episode, listener, it) }
                .setErrorListener { code, message -> onMusicSpokenFail(listener, code, message) }
                .setEpisodeId(episode.id)
                .start()
        }
    }

    fun refreshEpisodeState(
        episode: PodcastEpisode,
        playback: KKPlayerMiddle?,
        listener: (PodcastEpisode) -> Unit
    ) {
        // The episode counts as playing only when a player exists, its playerType is 1 and its
        // playing episode has the same id.
        val isPlaying = playback != null && playback.playerType == 1 &&
                playback.getPlayingEpisode()?.id == episode.id

        // hasPlaylist is overwritten on every call, so a non-playing episode is always reset to
        // false.
        episode.hasPlaylist = isPlaying

        // The let block runs only while playing. Its last statement is an assignment, so the block
        // yields Unit and the elvis fallback runs only in the non-playing case.
        playback?.takeIf { isPlaying }?.let { mPlayback ->
            if (mPlayback.getPlayingMediaItem() is PlayableEpisode && mPlayback.repeatCount > 3) {
                // In this branch the position is the sum of the player's duration and its playback
                // position. For example, 1000 and 200 give a position of 1200, and the duration
                // comes from the playing media item, or 0 when there is none.
                episode.position = mPlayback.duration + mPlayback.getPlaybackPosition()
                episode.duration = mPlayback.getPlayingMediaItem()?.duration ?: 0L
            } else {
                val playingEpisode = mPlayback.getPlayingEpisode()
                // Copy the progress only from a different instance of the playing episode
                if (playingEpisode != null && episode !== playingEpisode) {
                    // Progress is copied from the player's episode object only when it is a
                    // different instance. If it is the same object, it already holds these values.
                    episode.position = playingEpisode.position
                    episode.duration = playingEpisode.duration
                }
            }
            // timeLeft is rebuilt from whichever duration and position the episode holds now, so
            // it follows the branch above.
            episode.timeLeft = PodcastFactory.formatPlaybackStatus(episode.duration, episode.position)
        } ?: PodcastRecentPlayedCached.applyCachedProgress(episode)
        // The listener always receives the same episode instance that was passed in, now updated
        // in place.
        listener.invoke(episode)
    }


    class ConfirmClickListener(
        private val onConfirm: () -> Unit
    ) : DialogManager.ClickCallback() {
        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
            // Following is stopped before the action runs, so the action sees the non-following
            // state.
            KKApp.channelController.stopFollow()
            onConfirm()
        }
    }

    private suspend fun fetchRecentPlayedPodcastList(res: List<PodcastEpisodeSyncEntity>, episodes: List<PodcastEpisode>) {
        // Merges the server's recently played entities with the locally unsynced episodes inside
        // PodcastRecentPlayedCached.
        PodcastRecentPlayedCached.syncCachedEpisodes(res, episodes)
    }

    /**
     * Removes every row from KKRoomDb. It is called only after a successful upload of unsynced
     * episodes.
     */
    private suspend fun pushRecentPodcastList() = KKRoomDb.deleteAll()

    /**
     * Returns a flow of the item list. For a logged-in premium member, each EpisodeMusic is given
     * its resolved Track. For anyone else, the items are emitted unchanged.
     */
    private suspend fun podcastDownloadMapper(items: MutableList<TypedItem>) =
        if (userInfo.isLoggedIn() && MembershipUtils.isPremiumMember()) {
            val musicItems = items.filterIsInstance<EpisodeMusic>()
            // Duplicate music ids are collapsed and converted to Long before encryption, so each
            // song is looked up once.
            useCase.encryptSongIds(musicItems.map { it.id }.distinct().map { it.toLong() }).flatMapMerge { encryptIds ->
                KKDebug.debug("PodcastManager", "requestPodcastMusicAndSpoken -> encryptIds = $encryptIds")
                (if (encryptIds.isNotEmpty()) useCase.getSongsByIds(encryptIds, 1) else flowOf(Song2Result())).map { result ->
                    val tracks = HashMap<Long, Track>(musicItems.size)
                    // The map is sized to the number of music items, which is enough for every
                    // distinct id.
                    KKDebug.debug("PodcastManager", "requestPodcastMusicAndSpoken -> result.tracks.size = ${result.tracks.size}")
                    result.tracks.forEach {
                        tracks[it.id] = it
                    }
                    // ids without access get a placeholder track
                    result.unAuthRawIds.forEach {
                        // Ids the server returns as unauthorized get a placeholder Track with that
                        // id and downloadException set to 2.
                        tracks[it] = Track().also { track ->
                            track.id = it
                            track.downloadException = 2
                        }
                    }
                    // The loop walks a copy of the list while replacing entries in items by index,
                    // so the list being iterated is not changed during the loop.
                    items.toMutableList().forEachIndexed { index, item ->
                        if (item is EpisodeMusic)
                            // Every music id must come back either as a track or as an
                            // unauthorized raw id. Otherwise the !! throws, and the caller's catch
                            // reports it through onMusicSpokenError.
                            items[index] = item.copy(track = tracks[item.id]!!)
                    }
                    // The same list instance passed in is emitted, now holding the updated music
                    // entries.
                    items
                }
            }
        } else
            flowOf(items)

    /**
     * Writes the full stack trace to the debug log under the PodcastDownload tag.
     */
    private fun podcastDownloadErrorHandler(error: Throwable) = KKDebug.error("PodcastDownload", error.stackTraceToString())

    /**
     * Requests the episode's playlist from the memory cache or the API and reports it as ready.
     */
    private fun requestEpisodePlayList(episode: PodcastEpisode, callback: Listener.PlayListCallback) {
        updateEpisodeStatusInternal(episode, object : Listener.EpisodeDataListener {
            override fun onMusicSpokenReceived(episode: PodcastEpisode, data: List<TypedItem>) {
                callback.onPlayListReady(episode, data)
            }

            // A playlist failure is only logged, and the PlayListCallback is never called for it.
            override fun onMusicSpokenError(message: String) {
                podcastDownloadErrorHandler(Exception(message))
            }
        })
    }

    /**
     * Builds a collector for playlist emissions. A non-empty list is reported as ready, and an
     * empty one falls back to the cache-or-API lookup.
     */
    private fun podcastDownloadCollector(callback: Listener.PlayListCallback, episode: PodcastEpisode) =
        FlowCollector<List<TypedItem>> { list ->
            KKDebug.debug("PodcastDownload", "getPodcastPlayListByEpisode isNotEmpty = ${list.isNotEmpty()}")
            if (list.isNotEmpty()) {
                callback.onPlayListReady(episode, list)
            } else {
                // The fallback goes through requestEpisodePlayList, so the callback fires only if
                // that lookup succeeds.
                requestEpisodePlayList(episode, callback)
            }
        }
}
