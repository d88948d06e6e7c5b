/*
 * Wraps the app's request objects and playlist use cases behind callback listeners for a
 * media-browsing client. Most public load methods build a request, wire its success and error
 * callbacks to one listener interface, start it and keep it in a per-kind field. Those fields are
 * the shared state: a second call of the same kind cancels the earlier request if it is still
 * running, so at most one tracked request per kind is in flight. The two use-case methods do the
 * same with coroutine Jobs launched in a MainScope, and fetchDiscoverCards instead bridges its
 * request into a suspend function. Errors reach callers as integer codes, with -1 where no code
 * exists.
 */
package com.brivalor.feature.mediabrowser

import android.util.LongSparseArray
import app.audio2.AppType
import app.card.FeaturedInfo
import app.card.PodcastChannelInfo
import app.card.PodcastEpisode
import app.card.PodcastFeaturedInfo
import app.flags2.FeatureFlags
import podcast.factory.PodcastFactory
import app.behavior.BehaviorCriteria
import app.behavior.TrackingParams
import com.brivalor.api.implementation.album.AlbumMoreRequest
import com.brivalor.api.implementation.discover.DiscoverFeaturedRequest
import com.brivalor.api.implementation.discover.FeaturedApi
import com.brivalor.api.implementation.discover.VirtualPlaylistApi
import com.brivalor.api.implementation.lanrivex.ChannelsTopApi
import com.brivalor.api.implementation.lanrivex.VerifiedUsersRequest
import com.brivalor.api.implementation.podcast.PodcastChannelEpisodesApi
import com.brivalor.api.implementation.podcast.PodcastEpisodeApi
import com.brivalor.api.implementation.podcast.PodcastFeaturedListApi
import com.brivalor.api.implementation.podcast.PodcastFollowedChannelApi
import com.brivalor.api.implementation.podcast.PodcastNextEpisodesApi
import com.brivalor.api.implementation.profile.ProfileRequest
import com.brivalor.api.implementation.search.SearchApi
import com.brivalor.api.implementation.track.PlaylistsByIdsApi
import com.brivalor.api.implementation.track.UserPlaylistsApi
import com.brivalor.discover.model.card.DiscoverCard
import com.brivalor.discover.model.page.Capsule
import com.brivalor.discover.model.PodcastManager
import com.brivalor.domain.repository.PlaylistRepository
import com.brivalor.domain.usecase.PlaylistInfoUseCase
import com.brivalor.domain.usecase.PlaylistSongsUseCase
import com.brivalor.library.utils.KKDebug
import com.brivalor.lanrivex.model.`object`.CardItem
import com.brivalor.lanrivex.model.`object`.ChannelInfo
import com.brivalor.repository.remote.util.ApiException
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.PhotoUrl
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import search.SearchResult

/**
 * Implements CoroutineScope by delegating to its own MainScope, so coroutines launched here run on
 * the main dispatcher. It is a KoinComponent so the use cases below can be injected lazily.
 */
class MediaBrowserManager : CoroutineScope, KoinComponent {
    /**
     * Each nullable request field holds the last request started of its kind, so the next call can
     * check isRunning and cancel it before replacing the field. Null means none of that kind has
     * been started yet.
     */
    private var profileApi: ProfileRequest? = null
    private var searchApi: SearchApi? = null
    private var podcastFeaturedListApi: PodcastFeaturedListApi? = null
    private var podcastChannelEpisodesApi: PodcastChannelEpisodesApi? = null
    private var podcastEpisodeInfoApi: PodcastEpisodeApi? = null
    private var podcastFollowedChannelApi: PodcastFollowedChannelApi? = null
    private var podcastEpisodeApi: PodcastNextEpisodesApi? = null
    private var verifiedUsersApi: VerifiedUsersRequest? = null
    private var channelsTopApi: ChannelsTopApi? = null
    private var featuredApi: FeaturedApi? = null
    private var discoverChartApi: DiscoverFeaturedRequest? = null
    private var virtualPlaylistApi: VirtualPlaylistApi? = null
    /**
     * Jobs of the two coroutine-based requests. Each new call cancels the previous Job before
     * launching, which stops its flow collection so an older result no longer reaches its
     * listener.
     */
    private var albumJob: Job? = null
    private var songPlaylistJob: Job? = null
    private var userPlaylistApi: PlaylistsByIdsApi? = null
    private val coroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
    /**
     * Resolved from Koin on first access. search reads isDeviceRegistered from this object.
     */
    private val sessionManager by inject<UserInfo>()
    private val albumUseCase by inject<PlaylistInfoUseCase>()
    private val songPlaylistUseCase by inject<PlaylistSongsUseCase>()
    private val playlistRepository by inject<PlaylistRepository>()

    /**
     * Limits passed to the requests' setLimit calls, except FEATURED_LIMIT, which goes to
     * PodcastManager.requestRecentEpisodes instead.
     */
    companion object {
        private const val PAGE_SIZE = 50
        private const val PAGE_SIZE_LARGE = 50
        private const val MAX_PAGE_SIZE_SMALL = 5
        private const val FEATURED_LIMIT = 6
        private const val DEFAULT_LIMIT = 5
    }

    /**
     * Each listener pairs one success callback with a failure callback that receives the request's
     * integer error code.
     */
    interface DiscoverChartListener {
        fun onSuccess(capsuleList: List<Capsule>)
        fun onFail(errorCode: Int)
    }

    interface VerifiedUsersListener {
        fun onSuccess(users: List<CardItem>)
        fun onFail(errorCode: Int)
    }

    interface SearchListener {
        fun onSuccess(searchResult: SearchResult)
        fun onFail(errorCode: Int)
    }

    interface ChannelsTopListener {
        fun onSuccess(channelInfoList: List<ChannelInfo>)
        fun onFail(errorCode: Int)
    }

    interface UserPlaylistListener {
        fun onSuccess(userPlaylists: List<UserPlaylist>)
        fun onFail(errorCode: Int)
    }

    interface VirtualPlaylistListener {
        fun onSuccess(title: String, trackList: List<Track>, photo: PhotoUrl)
        fun onFail(errorCode: Int)
    }

    interface ProfileListener {
        fun onSuccess(userHomeInfo: UserHomeInfo)
        fun onFail(errorCode: Int)
    }

    interface FeaturedListener {
        fun onSuccess(info: FeaturedInfo)
        fun onFail(errorCode: Int)
    }

    interface AlbumInfoListener {
        fun onSuccess(album: Album)
        fun onFail(errorCode: Int)
    }

    interface SongPlaylistListener {
        fun onSuccess(title: String, id: String, list: List<Track>, photoUrls: ArrayList<PhotoUrl>, audioQualityHashMap: LongSparseArray<String>)
        fun onFail(errorCode: Int)
    }

    interface PodcastChannelListener {
        fun onSuccess(podcastChannelInfoList: List<PodcastChannelInfo>)
        fun onFail(errorCode: Int)
    }

    /**
     * Has no failure callback. fetchFollowedChannels calls onSuccess only for a non-null entity,
     * so on a null response nothing is called.
     */
    interface PodcastFollowedChannelListener {
        fun onSuccess(entity: PodcastFollowedChannelApi.FollowedChannelEntity)
    }

    interface PodcastChannelEpisodesListener {
        fun onSuccess(list: List<PodcastEpisode>)
        fun onFail(errorCode: Int)
    }

    interface PodcastEpisodeInfoListener {
        fun onSuccess(entity: discover.entity.PodcastEpisode?)
        fun onFail(errorCode: Int)
    }

    interface PodcastFeaturedListListener {
        fun onSuccess(list: List<PodcastFeaturedInfo>)
        fun onFail(errorCode: Int)
    }

    /**
     * The private fetch helpers only build and wire a request. Callers add parameters, call start
     * and keep the returned request. The exception is fetchAlbumInfo, which starts its request
     * itself.
     */
    private fun fetchChannelsTop(listener: ChannelsTopListener) = ChannelsTopApi()
            .setSuccessListener { result -> listener.onSuccess(result.channels) }
            .setErrorListener { errorCode, _ -> listener.onFail(errorCode) }

    private fun fetchFeatured(listener: FeaturedListener) = FeaturedApi("/v5/discover/featured").setSuccessListener { info ->
        listener.onSuccess(info)
    }.setErrorListener { errorCode, _ ->
        listener.onFail(errorCode)
    }

    private fun fetchAlbumInfo(albumId: Int, listener: AlbumInfoListener) = AlbumMoreRequest()
            .setAlbumId(albumId)
            .setSuccessListener { album -> listener.onSuccess(album) }
            .setErrorListener { errorCode, _ -> listener.onFail(errorCode) }
            .start()

    private fun fetchPodcastFeaturedList(listener: PodcastFeaturedListListener) = PodcastFeaturedListApi()
            .setSuccessListener { list ->
                val resultList = mutableListOf<PodcastFeaturedInfo>()
                // A null list yields an empty result, so onSuccess is still called. Each item is
                // converted through PodcastFactory.createFeatured, keeping its order.
                list?.forEach { discover ->
                    resultList.add(PodcastFactory.createFeatured(discover))
                }
                listener.onSuccess(resultList)
            }.setErrorListener { errorCode, _ ->
                listener.onFail(errorCode)
            }

    private fun fetchProfile(listener: ProfileListener) = ProfileRequest()
            .setSuccessListener { info -> listener.onSuccess(info) }
            .setErrorListener { errorCode, _ -> listener.onFail(errorCode) }

    /**
     * The result may be null, and its data, possibly null, is handed to
     * PodcastFactory.createEpisodes as is.
     */
    private fun fetchPodcastChannelEpisodes(listener: PodcastChannelEpisodesListener) = PodcastChannelEpisodesApi()
            .setSuccessListener { result -> listener.onSuccess(PodcastFactory.createEpisodes(result?.data)) }
            .setErrorListener { errorCode, _ -> listener.onFail(errorCode) }

    private fun fetchPodcastEpisodeInfo(listener: PodcastEpisodeInfoListener) = PodcastEpisodeApi()
            .setSuccessListener { entity -> listener.onSuccess(entity) }
            .setErrorListener { errorCode, _ -> listener.onFail(errorCode) }

    private fun fetchFollowedChannels(listener: PodcastFollowedChannelListener) = PodcastFollowedChannelApi()
            .setSuccessListener { entity -> entity?.let { listener.onSuccess(it) } }

    /**
     * The response's tracks field is what reaches onSuccess as the list of user playlists.
     */
    private fun fetchUserPlaylists(listener: UserPlaylistListener) = UserPlaylistsApi()
            .setSuccessListener { list -> listener.onSuccess(list.tracks) }
            .setErrorListener { errorCode, _ -> listener.onFail(errorCode) }

    private fun fetchVerifiedUsers(listener: VerifiedUsersListener) = VerifiedUsersRequest()
            .setSuccessListener { result -> listener.onSuccess(result.users) }
            .setErrorListener { errorCode, _ -> listener.onFail(errorCode) }

    private fun fetchVirtualPlaylist(algorithm: String?, listener: VirtualPlaylistListener) = VirtualPlaylistApi(algorithm)
            .setSuccessListener { result -> listener.onSuccess(result.title, result.tracks, result.photo) }
            .setErrorListener { errorCode, _ -> listener.onFail(errorCode) }

    private fun createSearchApi(remoteConfig: FeatureFlags, listener: SearchListener) = SearchApi(remoteConfig)
            .setSuccessListener { result -> listener.onSuccess(result) }
            .setErrorListener { errorCode, _ -> listener.onFail(errorCode) }

    /**
     * Suspends until the request's callback fires. It resumes with the response's cards, or throws
     * an Exception whose message is the error code as a string. Any request still held in
     * discoverChartApi is cancelled first, whether running or not, and replaced by the new one.
     * The discover algorithm preference is read again at each call.
     */
    suspend fun fetchDiscoverCards(path: String): List<DiscoverCard>? = suspendCoroutine { continuation ->
        discoverChartApi?.cancelRequest()
        discoverChartApi = DiscoverFeaturedRequest(path, PreferenceManager2.getAppPreferences().getDiscoverAlgorithm())
            .setSuccessListener {
                continuation.resume(it.cards)
            }.setErrorListener { errorCode, _ ->
                continuation.resumeWithException(Exception(errorCode.toString()))
            }
            .start()
    }

    /**
     * Loads one page of featured items starting at offset, limited to DEFAULT_LIMIT.
     */
    fun loadFeaturedPage(offset: String, listener: FeaturedListener) {
        // cancelRequest is called on the previous request only while it is still running, and
        // only then is the field replaced. The same pattern repeats in the other load methods.
        if (featuredApi?.isRunning() == true) {
            featuredApi?.cancelRequest()
        }
        featuredApi = fetchFeatured(listener)
            .setOffset(offset).setLimit(DEFAULT_LIMIT)
            .start()
    }

    /**
     * Fetches the episodes that follow episodeId. A failure is reported as an empty list, so the
     * listener cannot tell an error from having no results.
     */
    fun loadEpisodeInfo(episodeId: String, listener: (List<PodcastEpisode>) -> Unit) {
        if (podcastEpisodeApi?.isRunning() == true) {
            podcastEpisodeApi?.cancelRequest()
        }
        podcastEpisodeApi = PodcastNextEpisodesApi()
            .setCurrentEpisode(episodeId)
            .setSuccessListener {
                listener.invoke(PodcastFactory.createEpisodes(it?.data))
            }
            .setErrorListener { _, _ -> listener.invoke(emptyList()) }
            .start()
    }

    /**
     * Requests up to PAGE_SIZE_LARGE episodes of channelId. Conversion of the result into
     * PodcastEpisode objects happens in fetchPodcastChannelEpisodes.
     */
    fun loadChannelEpisodes(channelId: String, listener: PodcastChannelEpisodesListener) {
        if (podcastChannelEpisodesApi?.isRunning() == true) {
            podcastChannelEpisodesApi?.cancelRequest()
        }
        podcastChannelEpisodesApi = fetchPodcastChannelEpisodes(listener)
            .setChannelId(channelId).setLimit(PAGE_SIZE_LARGE)
            .start()
    }

    /**
     * Builds tracking parameters for a podcast episode. The source id is the episode's channel id,
     * and a null criteria is replaced by a new BehaviorCriteria so withCriteria always receives a
     * value.
     */
    fun buildPodcastShareParams(
        systemTab: String,
        criteria: BehaviorCriteria?,
        episodeInfo: PodcastEpisode
    ) = TrackingParams().apply {
        this.withSystemTab(systemTab)
        this.withScreenName("Podcast channel more")
        this.withSourceType("podcast")
        this.withSourceId(episodeInfo.channel.id)
        this.withCriteria(criteria ?: BehaviorCriteria())
    }

    /**
     * Started through startWithUser with the listener rather than start. The returned request is
     * kept for cancellation like the others.
     */
    fun loadPodcastEpisodeInfo(episodeId: String, listener: PodcastEpisodeInfoListener) {
        if (podcastEpisodeInfoApi?.isRunning() == true) {
            podcastEpisodeInfoApi?.cancelRequest()
        }
        podcastEpisodeInfoApi = fetchPodcastEpisodeInfo(listener)
            .setEpisodeId(episodeId)
            .startWithUser(listener)
    }

    fun loadPodcastFeaturedList(listener: PodcastFeaturedListListener) {
        if (podcastFeaturedListApi?.isRunning() == true) {
            podcastFeaturedListApi?.cancelRequest()
        }
        podcastFeaturedListApi = fetchPodcastFeaturedList(listener).setLimit(DEFAULT_LIMIT).start()
    }

    /**
     * The offset string is passed through unchanged, and each call asks for PAGE_SIZE_LARGE
     * channels.
     */
    fun loadFollowedChannels(offset: String, listener: PodcastFollowedChannelListener) {
        if (podcastFollowedChannelApi?.isRunning() == true) {
            podcastFollowedChannelApi?.cancelRequest()
        }
        podcastFollowedChannelApi = fetchFollowedChannels(listener).setLimit(PAGE_SIZE_LARGE).setOffset(offset).start()
    }

    /**
     * Unlike the other loads, no request is kept here. Each call creates a new PodcastManager and
     * asks for FEATURED_LIMIT recent episodes, so overlapping calls are not cancelled and each
     * one's listener can still be called.
     */
    fun loadPodcastChannels(listener: PodcastChannelListener) {
        PodcastManager().requestRecentEpisodes(
            FEATURED_LIMIT,
            object : PodcastManager.Listener.EpisodesLoadListener {
                override fun onEpisodesReceived(podcastChannelInfoList: List<PodcastChannelInfo>) {
                    listener.onSuccess(podcastChannelInfoList)
                }

                override fun onEpisodesError(errorCode: Int) {
                    listener.onFail(errorCode)
                }
            }
        )
    }

    fun loadProfile(msno: Long, listener: ProfileListener) {
        if (profileApi?.isRunning() == true) {
            profileApi?.cancelRequest()
        }
        profileApi = fetchProfile(listener).setMsno(msno).start()
    }

    /**
     * Search types are collected in order: two always, and a third only when the device is
     * registered. In the LITE case the limit is capped at MAX_PAGE_SIZE_SMALL. Otherwise setLimit
     * is not called and the request keeps its own default. The query is set last, just before
     * start.
     */
    fun search(query: String, remoteConfig: FeatureFlags, listener: SearchListener) {
        if (searchApi?.isRunning() == true) {
            searchApi?.cancelRequest()
        }

        val searchType = ArrayList<Int>()
        searchType.add(1)
        searchType.add(7)
        if (sessionManager.isDeviceRegistered) {
            searchType.add(10)
        }

        val api = createSearchApi(remoteConfig, listener)
        api.setAcceptSearchTypes(searchType)
        if (KKApp.logoutReason == AppType.LITE) {
            api.setLimit(MAX_PAGE_SIZE_SMALL)
        }

        api.setQuery(query)
        searchApi = api.start()
    }

    /**
     * songId is parsed as a Long, so "123" becomes 123, while a value that is not a number, such
     * as "abc", becomes -1 before reaching the use case. Errors are logged, then mapped to the
     * ApiException code, or -1 for any other exception. Each emitted playlist calls onSuccess, so
     * a flow emitting more than once calls it more than once.
     */
    fun requestSongBasedPlaylist(name: String?, songId: String, listener: SongPlaylistListener) {
        songPlaylistJob?.cancel()
        songPlaylistJob = coroutineScope.launch {
            songPlaylistUseCase.fetchSongBasedPlaylist(
                songId.toLongOrNull() ?: -1,
                null,
                name
            )
                .catch { e ->
                    KKDebug.error(e)
                    listener.onFail((e as? ApiException)?.errorCode ?: -1)
                }
                .collect {
                    listener.onSuccess(
                        it.title,
                        it.listId,
                        it.tracks,
                        it.photos,
                        it.trackTrackings
                    )
                }
        }
    }

    /**
     * playlistId is passed as the ids string, and the parsed list reaches the listener unchanged.
     */
    fun requestUserPlaylist(playlistId: String, listener: UserPlaylistListener) {
        if (userPlaylistApi?.isRunning() == true) {
            userPlaylistApi?.cancelRequest()
        }
        // The repository yields the other Playlist family; this api parses the ids into UserPlaylists.
        userPlaylistApi = PlaylistsByIdsApi().setPlaylistIds(playlistId)
            .setSuccessListener { listener.onSuccess(it) }
            .setErrorListener { errorCode, _ -> listener.onFail(errorCode) }
            .start()
    }

    /**
     * limit is passed straight to the request, so the caller chooses the page size here.
     */
    fun loadVerifiedUsers(limit: Int, listener: VerifiedUsersListener) {
        if (verifiedUsersApi?.isRunning() == true) {
            verifiedUsersApi?.cancelRequest()
        }
        verifiedUsersApi = fetchVerifiedUsers(listener).setLimit(limit).start()
    }

    /**
     * algorithm goes to the request's constructor, and the encrypted id is set afterward. The
     * photo reaches the listener together with the title and tracks.
     */
    fun loadVirtualPlaylist(algorithm: String?, encryptedId: String, listener: VirtualPlaylistListener) {
        if (virtualPlaylistApi?.isRunning() == true) {
            virtualPlaylistApi?.cancelRequest()
        }
        virtualPlaylistApi = fetchVirtualPlaylist(algorithm, listener)
            .setEncryptedId(encryptedId)
            .start()
    }

    /**
     * Collects the use case's album flow on the main scope, and any emission calls onSuccess. A
     * failure calls onFail once with the ApiException code, or -1 for other exceptions. Unlike
     * requestSongBasedPlaylist, the error is not logged.
     */
    fun requestAlbumData(albumId: Int, listener: AlbumInfoListener) {
        albumJob?.cancel()
        albumJob = coroutineScope.launch {
            albumUseCase.observeInfo(albumId.toLong(), null)
                .catch { e ->
                    listener.onFail((e as? ApiException)?.errorCode ?: -1)
                }
                .collect { listener.onSuccess(it) }
        }
    }

    /**
     * Same cancel-then-replace step as the other loads, written with let.
     */
    fun loadChannelsTop(limit: Int, listener: ChannelsTopListener) {
        channelsTopApi?.let {
            if (it.isRunning()) {
                it.cancelRequest()
            }
        }
        channelsTopApi = fetchChannelsTop(listener).setLimit(limit).start()
    }

    /**
     * The request is stored in no field. It is returned so the caller can cancel it. The current
     * discover algorithm preference is read at each call, and the listener receives the response's
     * capsules.
     */
    fun loadDiscoverChart(listener: DiscoverChartListener): DiscoverFeaturedRequest {
        return DiscoverFeaturedRequest("/v4/discover/chart", PreferenceManager2.getAppPreferences().getDiscoverAlgorithm())
            .setSuccessListener {
                listener.onSuccess(it.capsules)
            }.setErrorListener { errorCode, _ ->
                listener.onFail(errorCode)
            }
            .start()
    }
}
