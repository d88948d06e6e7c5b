package com.brivalor.domain.repository.implementation

import android.content.Context
import app.card.PodcastEpisode
import app.flags2.FeatureFlags
import app.home.ArtistPlaylistInfo
import app.home.DailyDiscoveryInfo
import app.home.DailyPlaylistInfo
import app.home.HomeState
import app.home.PlayNowEditableMoodCategory
import app.home.PlayHistoryType
import app.home.PlaylistType
import app.home.ProgressInfo
import app.home.RecentInfo
import app.home.RecommendSection
import app.home.SongBasedItemInfo
import app.home.SparkleInfo
import app.home.SparkleSeedInfo
import app.mood.MoodContentEntity
import app.mood.MoodContentItemEntity
import com.brivalor.domain.datasource.local.LocalControllerProvider
import com.brivalor.domain.datasource.remote.AlbumRemoteDataSource
import com.brivalor.domain.datasource.remote.PlayNowRemoteDataSource
import com.brivalor.domain.datasource.remote.PodcastRemoteDataSource
import com.brivalor.domain.datasource.remote.user.YoursMoodRemoteDataSource
import com.brivalor.domain.repository.MediaRepository
import com.brivalor.domain.repository.MoodPoolRepository
import com.brivalor.domain.repository.PlaylistRepository
import com.brivalor.repository.remote.util.ApiService
import com.brivalor.repository.remote.util.LoginHeaderStore
import com.brivalor.service.podcast.PodcastRecentPlayedCached
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.history.HistoryItem
import com.brivalor.ui.KKApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.sync.Mutex

/**
 * The For You data: recommendations, the user's moods and the mood content pool. The mood and
 * content caches live for the life of the instance, until reset or clear.
 */
class PlayNowRepositoryImpl(
    private val localController: LocalControllerProvider,
    private val playNowRemoteDataSource: PlayNowRemoteDataSource,
    private val podcastRemoteDataSource: PodcastRemoteDataSource,
    private val mediaRepository: MediaRepository,
    private val remoteDataSource: YoursMoodRemoteDataSource,
    private val playlistRepository: PlaylistRepository,
    private val albumRemoteDataSource: AlbumRemoteDataSource,
    private val userInfo: UserInfo,
    val context: Context,
) : MoodPoolRepository {

    // Mood items already looked up, by id.
    val albumMap = mutableMapOf<String, HomeState.MoodPlaylist>()
    val userPlaylistMap = mutableMapOf<String, HomeState.MoodPlaylist>()

    // The personal playlists of the library.
    val playlistStore get() = localController.controller!!

    // The content pool and the list being edited.
    private val playlistMap = linkedMapOf<String, HomeState.MoodPlaylist>()
    private val contentList = mutableListOf<HomeState.MoodPlaylist>()
    private var countState: Pair<Int, PlaylistType> = 0 to PlaylistType.TYPE_ALBUM
    private var cachedGroup: Pair<Int, List<HomeState.MoodPlaylist>>? = null

    private val progressGate = Mutex()
    private var progress = 0
    private var songBasedTitle = ""

    fun getPlaylistMap(): MutableMap<String, HomeState.MoodPlaylist> = playlistMap

    fun getCountState(): Pair<Int, PlaylistType> = countState

    fun updateCountAndType(state: Pair<Int, PlaylistType>) {
        countState = state
    }

    fun getProgressGate(): Mutex = progressGate

    fun updateProgress(value: Int) {
        progress = value
    }

    /**
     * Copies the texts of a looked-up item onto a mood item.
     */
    fun applyPlaylist(source: HomeState.MoodPlaylist, target: HomeState.MoodPlaylist) {
        target.textTwo = source.textTwo
        target.textThree = source.textThree
        target.textFour = source.textFour
    }

    fun fetchAlbums(ids: List<String>): Flow<Unit> {
        return MoodAlbumFlow(albumRemoteDataSource.fetchAlbums(*ids.toTypedArray()), ids, this)
    }

    fun fetchUserPlaylists(ids: List<String>): Flow<Unit> {
        return MoodPlaylistContentFlow(playlistRepository.getPlaylistsByIds(*ids.toTypedArray()), this)
    }

    override fun getRequestKey(): String = userInfo.uid

    override fun getSessionId(): String = userInfo.sessionId

    override fun getRegion(): String = userInfo.country

    override fun getLocale(): String = userInfo.locale

    override fun getLanguage(): String = userInfo.language

    override fun observeMetrics(): Flow<FeatureFlags.InitStatus> = KKApp.featureFlags.getStatus()

    override fun observeFilter(): Flow<ProgressInfo> {
        // A refused request keeps the progress as it was (as the moods keep none), so the other
        // sections still show.
        return ProgressFlow(playNowRemoteDataSource.fetchProgress(progress), this, progress)
            .catch { emit(ProgressInfo(progress)) }
    }

    override fun getSelected(): HomeState.NoticeMediumLocal? = null

    override fun refresh() {
        countState = 0 to PlaylistType.TYPE_ALBUM
        cachedGroup = null
    }

    override fun reset() {
        refresh()
        playlistMap.clear()
        contentList.clear()
    }

    override fun clear() {
        reset()
        albumMap.clear()
        userPlaylistMap.clear()
    }

    override fun observeItems(): Flow<List<PlayNowEditableMoodCategory>> = EditMoodsFlow(remoteDataSource.fetchMyMoods(), this)

    override fun observeRemoval(id: String, playlists: List<HomeState.MoodPlaylist>): Flow<Boolean> {
        return remoteDataSource.createMood(MoodContentEntity(toContentItems(playlists), id))
    }

    override fun observeSwap(item: PlayNowEditableMoodCategory, target: PlayNowEditableMoodCategory?): Flow<Boolean> {
        return remoteDataSource.moveMood(item.id, target?.id ?: -1)
    }

    override fun observeChecked(items: List<PlayNowEditableMoodCategory>): Flow<Boolean> {
        return remoteDataSource.deleteMoods(items.map { it.id })
    }

    override fun observeContains(item: PlayNowEditableMoodCategory): Flow<Boolean> = remoteDataSource.switchMood(item.id)

    override fun observeUpdate(index: Int, category: String, playlists: List<HomeState.MoodPlaylist>): Flow<Boolean> {
        return remoteDataSource.updateMood(index, MoodContentEntity(toContentItems(playlists), category))
    }

    override fun observeGroups(): Flow<Pair<Boolean, List<HomeState.MoodCategory>>> {
        return remoteDataSource.fetchMyMoods()
            .flatMapConcat { LoadDisplayMoodsMapper()(it) }
            .catch { LoadDisplayMoodsErrorHandler()(this, it) }
    }

    /**
     * A refused request, the Sparkle's or its seed songs' (whose refusal ends with no answer), gives
     * no seeds, so For You leaves the card out and shows the rest.
     */
    override fun observeMoodSummary(): Flow<SparkleInfo> {
        return playNowRemoteDataSource.fetchSparkle().flatMapConcat { (texts, seeds) ->
            mediaRepository.getSongsByIds(seeds.map { it.first }, 1).map { result ->
                SparkleInfo(texts.first, texts.second, seeds.mapNotNull { seed ->
                    result.tracks.firstOrNull { it.id == seed.second }?.let { SparkleSeedInfo(it, "", seed.third) }
                })
            }
        }.catch { }.onEmpty { emit(SparkleInfo("", "", emptyList())) }
    }

    override fun observePools(): Flow<List<PodcastEpisode>> = podcastRemoteDataSource.observeNewEpisodes().catch { emit(emptyList()) }

    override fun observeDiff(pool: List<PodcastEpisode>): Flow<List<PodcastEpisode>> = flow {
        pool.forEach { PodcastRecentPlayedCached.applyCachedProgress(it) }
        emit(pool)
    }

    override fun getName(): String = songBasedTitle

    override fun observeList(): Flow<List<DailyDiscoveryInfo>> = playNowRemoteDataSource.fetchDailyDiscovery().map { it.second }.catch { emit(emptyList()) }

    /**
     * The AI playlist entrance that the login's common options switched on, opening the playlist
     * web page; null while it is off.
     */
    override fun observeState(): Flow<HomeState.GPTEntrance?> = flow {
        emit(userInfo.paymentMethod?.let {
            HomeState.GPTEntrance(LoginHeaderStore.getUrl(ApiService.GPT_PLAYLIST).orEmpty(), it.title, it.message, it.button)
        })
    }

    override fun observeChannels(): Flow<List<SongBasedItemInfo>> {
        return playNowRemoteDataSource.fetchSongBased(0, SONG_BASED_LIMIT).map { (title, info) ->
            songBasedTitle = title
            info.infos
        }.catch { emit(emptyList()) }
    }

    override fun observeHistory(): Flow<List<ArtistPlaylistInfo>> = RecommendedArtistPlaylistsFlow()

    override fun observeByIds(items: List<RecentInfo>): Flow<HomeState.RecentlyPlayed> = flowOf(HomeState.RecentlyPlayed(items = items))

    /**
     * The albums and playlists of the library's play history, newest first.
     */
    override fun observeAll(): Flow<List<RecentInfo>> = flow {
        emit(KKApp.libraryManager?.getPlayHistory().orEmpty().mapNotNull { item ->
            val type = when (item.type) {
                HistoryItem.ItemType.album -> PlayHistoryType.ALBUM
                HistoryItem.ItemType.userPlaylist, HistoryItem.ItemType.virtualPlaylist, HistoryItem.ItemType.localPlaylist -> PlayHistoryType.PLAYLIST
                else -> return@mapNotNull null
            }
            // An online playlist has no object of its own: its id stands for it.
            RecentInfo(item.name.orEmpty(), item.urlTemplate.orEmpty(), type, item.content ?: item.contentId, item.timestamp)
        })
    }

    override fun observeDetailed(): Flow<Pair<Boolean, List<DailyPlaylistInfo>>> {
        return playNowRemoteDataSource.fetchDailyCategory().map { (_, playlists) -> false to playlists }.catch { emit(false to emptyList()) }
    }

    override fun observeContents(name: HomeState.MoodCategory): Flow<List<HomeState.MoodPlaylist>> {
        val contents = if (name.officialId.isNotEmpty()) {
            remoteDataSource.fetchOfficialMood(name.officialId).map { items ->
                items.map { item ->
                    HomeState.MoodPlaylist(item.playlistId, PlaylistType.TYPE_OFFICIAL_PLAYLIST).apply {
                        textTwo = com.brivalor.service.`object`.PhotoUrl(item.photo).getUrl()
                        textThree = item.title
                        textFour = item.owner.orEmpty()
                    }
                }
            }
        } else {
            remoteDataSource.fetchMoodContent(name.id).map { items ->
                items.map { item -> HomeState.MoodPlaylist(item.id, PlaylistType.values().firstOrNull { it.code == item.type } ?: PlaylistType.UNKNOWN) }
            }
        }
        val filled = PersonalMoodFlow(contents, name)
            .flatMapConcat { FetchMissingAlbums(name, this)(it) }
            .flatMapConcat { FetchMissingUserPlaylists(name, this)(it) }
        return MoodMappingFlow(filled, name, this)
            .onEach { cachedGroup = name.id to it }
            .catch { FetchMoodPlaylistErrorHandler()(this, it) }
    }

    override fun setContents(items: List<HomeState.MoodPlaylist>) {
        contentList.clear()
        contentList.addAll(items)
    }

    override fun isEmpty(): Boolean = contentList.isEmpty()

    override fun insertContents(index: Int, items: List<HomeState.MoodPlaylist>) {
        contentList.addAll(index.coerceIn(0, contentList.size), items)
    }

    override fun indexOf(id: String): Int = contentList.indexOfFirst { it.id == id }

    override fun getCachedGroup(): Pair<Int, List<HomeState.MoodPlaylist>>? = cachedGroup

    /**
     * Pages through the collected albums; after the last page the pool stays as it is.
     */
    override fun loadMoreMoodContentPool(shuffle: Boolean): Flow<List<HomeState.MoodPlaylist>> {
        val page = countState.first
        if (page < 0) return flowOf(emptyList())
        val albums = remoteDataSource.fetchCollectedAlbums(page).map { entity ->
            entity?.records.orEmpty().map { album ->
                HomeState.MoodPlaylist(album.id, PlaylistType.TYPE_ALBUM).apply {
                    textTwo = album.images.firstOrNull()?.url.orEmpty()
                    textThree = album.name
                    textFour = album.artist.name
                }
            }.let { if (shuffle) it.shuffled() else it }
        }
        return MoodContentPoolFlow(albums, this)
    }

    // No local notice is kept, so there is nothing to mark or remove.
    override fun applyUpdate(state: RecommendSection) = Unit

    override fun selectFilter(name: String) = Unit

    override fun getContentList(): List<HomeState.MoodPlaylist> = contentList

    override fun getPoolSize(): Int = contentList.size

    private fun toContentItems(playlists: List<HomeState.MoodPlaylist>): List<MoodContentItemEntity> {
        return playlists.map { MoodContentItemEntity(it.id, it.type.code) }
    }

    companion object {
        private const val SONG_BASED_LIMIT = 30
    }
}
