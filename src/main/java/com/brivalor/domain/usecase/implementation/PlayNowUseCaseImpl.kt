/*
 * Builds the home screen feed as one list of HomeState cards by combining many repository flows,
 * and handles the actions taken on those cards. Each fetch method turns one source into an empty
 * list, a single card, or a header followed by a section. fetchPlayNowModule joins these behind
 * the recent-play cards from homeFlow, and observeUpcoming puts progress, reminder cards, notices
 * and banners in front. Four MutableStateFlow fields link the two sides: action methods such as
 * pause, selectItem and observeSelection write them, and the combined flows read them and re-emit.
 * Because combine waits for every source, the feed emits nothing until each part has emitted once.
 */
package com.brivalor.domain.usecase.implementation

import app.behavior.BehaviorCriteria
import app.behavior.TrackingParams
import com.brivalor.domain.repository.ContentRepository
import com.brivalor.domain.repository.MoodPoolRepository
import com.brivalor.domain.repository.PlaybackRepository
import com.brivalor.domain.repository.SongBasedPlaylistRepository
import com.brivalor.domain.repository.UbEventRepository
import com.brivalor.domain.usecase.AddPlaylistUseCase
import com.brivalor.domain.usecase.MoodUseCase
import com.brivalor.domain.usecase.PlayQueueUseCase
import com.brivalor.general.model.onlineplaylist.SongListPlaylist
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Photo
import com.brivalor.service.`object`.history.VirtualPlaylistHistoryItem
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.ui.controller.CollectionController
import app.home.DailyDiscoveryInfo
import app.home.HomeState
import app.home.LatestEpisodeItem
import app.home.PlayHistoryType
import app.home.RecommendSection
import app.home.ProgressInfo
import app.home.RecentInfo
import app.home.SparkleLoadingInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.card.PodcastEpisode
import app.reminder.ReminderInfo
import kotlin.math.min

@ExperimentalCoroutinesApi
@FlowPreview
class PlayNowUseCaseImpl(
    private val playNowRepository: MoodPoolRepository,
    private val songBasedPlaylistRepository: SongBasedPlaylistRepository,
    private val podcastRemoteRepository: ContentRepository,
    private val podcastLocalRepository: UbEventRepository,
    private val reminderRepository: PlaybackRepository,
    private val player: PlaybackUseCase,
    private val user: UserInfo,
    private val myMoodsUseCase: MoodUseCase,
    private val addPlaylistUseCase: AddPlaylistUseCase
) : PlayQueueUseCase {

    /**
     * Holds the last showNotice flag seen by fetchDailyPlaylist. refreshNotices adds the selected
     * notice only while this is true, so it stays false until the daily playlist source has
     * emitted.
     */
    private var noticeShown = false

    /**
     * Start index into the song-based contents. pause adds 10 to it, and fetchSongBasedSection
     * writes back 0 when a page would run past the end.
     */
    private val offsetState = MutableStateFlow(0)

    /**
     * Loading state of the Sparkle card. observeSelection writes it, and fetchSparkle combines it
     * so the card re-emits on each change.
     */
    private val sparkleState = MutableStateFlow(SparkleLoadingInfo(SparkleLoadingInfo.Status.Init))

    /**
     * Reminder cards written by observeReminders while fetchProgress is collected. observeUpcoming
     * puts them in front of the progress and module cards, and selectItem checks whether the list
     * is empty.
     */
    private val moodList = MutableStateFlow<List<HomeState>>(listOf())

    /**
     * Notice cards emitted by refreshNotices; emitting an empty list clears a notice shown
     * earlier.
     */
    private val sectionList = MutableStateFlow<List<HomeState>>(listOf())

    fun fetchSparkleState(): StateFlow<SparkleLoadingInfo> {
        return sparkleState
    }

    /**
     * Built once when the instance is created and reused by every collection of
     * fetchPlayNowModule.
     */
    private val homeFlow = observeQueue()

    /**
     * Stores the notice flag as a side effect of each emission, so noticeShown always follows the
     * latest value.
     */
    private fun fetchDailyPlaylist(): Flow<List<HomeState>> =
        playNowRepository.observeDetailed().map { (showNotice, playlists) ->
            noticeShown = showNotice
            if (playlists.isEmpty()) listOf() else listOf(HomeState.DailyPlaylist(showNotice, playlists))
        }

    /**
     * The sections and collection-state sources only trigger a recompute, and their values are
     * dropped. flatMapLatest cancels the observeDiff of the previous episode list when a new one
     * arrives, so only the latest list is mapped into cards.
     */
    private fun fetchLatestPodcast(): Flow<List<HomeState>> = combine(
        playNowRepository.observePools(),
        podcastLocalRepository.observeSections()
    ) { latest, _ ->
        podcastLocalRepository.filterEpisodes(latest)
    }
        .map { episodes -> episodes.distinct() }
        .combine(CollectionController.getCollectionState()) { episodes, _ -> episodes }
        .flatMapLatest { podcasts ->
            playNowRepository.observeDiff(podcasts)
        }
        .map { podcasts ->
            if (podcasts.isEmpty()) listOf() else listOf(HomeState.LatestPodcast(items = podcasts.map { episode ->
                LatestEpisodeItem(episode.title, episode.channel.title, episode.image.orEmpty(), episode.timeLeft, episode,
                    episode.isCollected, episode.isPlaying == true)
            }))
        }

    // Appends each home section in display order and records the sections that have content.
    private fun fetchPlayNowModule(): Flow<List<HomeState>> = homeFlow
        .map { recent -> recent.toList() }
        .combine(myMoodsUseCase.observeCurrentPool()) { latest, moods ->
            if (moods.items.isNotEmpty()) {
                // combine rebuilds the whole list whenever any source emits, so applyUpdate runs
                // again on every rebuild in which the section has content, not just once.
                playNowRepository.applyUpdate(RecommendSection.MY_MOODS)
            }
            // The mood card is added even when its items are empty; only the applyUpdate call
            // depends on them.
            buildList<HomeState> {
                addAll(latest)
                addAll(listOf(moods))
            }
        }
        .combine(fetchSongBasedSection()) { items, section ->
            if (section.isNotEmpty()) {
                playNowRepository.applyUpdate(RecommendSection.SONG_BASED_SECTION)
            }
            items + section
        }
        .combine(fetchArtistPlaylists()) { items, artists -> items + artists }
        .combine(fetchLatestPodcast()) { items, podcasts -> items + podcasts }
        .combine(fetchDailyDiscovery()) { items, section ->
            if (section.isNotEmpty()) {
                playNowRepository.applyUpdate(RecommendSection.DAILY_DISCOVERY)
            }
            items + section
        }
        .combine(fetchSparkle()) { items, section ->
            if (section.isNotEmpty()) {
                playNowRepository.applyUpdate(RecommendSection.SPARKLE)
            }
            items + section
        }
        .combine(fetchDailyPlaylist()) { items, section ->
            if (section.isNotEmpty()) {
                playNowRepository.applyUpdate(RecommendSection.DAILY_SECTION)
            }
            (items + section).toMutableList()
        }
        .flowOn(Dispatchers.Default)

    /**
     * Each fetched detail is paired with the recent-play entry at the same position. The pairing
     * holds only while getItemsByIds returns details in the order of the ids given, and zip stops
     * at the shorter list. A new sections or collection value cancels the previous lookup through
     * flatMapLatest.
     */
    private fun fetchPodcastRecentPlay(): Flow<List<RecentInfo>> =
        podcastLocalRepository.observeSections()
            .combine(CollectionController.getCollectionState()) { podcasts, _ -> podcasts }
            .flatMapLatest { podcasts ->
                podcastRemoteRepository.getItemsByIds(podcasts.map { it.episodeId })
                    .flatMapMerge { details -> playNowRepository.observeDiff(details) }
                    .map { details ->
                        details.zip(podcasts) { detail, podcast ->
                            RecentInfo(detail.title, detail.image.orEmpty(), PlayHistoryType.PODCAST, detail,
                                podcast.playedAt, podcast.progress, podcast.durationMs)
                        }
                    }
            }

    private fun fetchProgress(): Flow<List<HomeState>> {
        // Keeps the latest progress so that each observeNext emission re-emits it. Each call gets
        // its own variable, so flows restarted by flatMapLatest do not share it.
        var progress: ProgressInfo? = null
        // The first map only stores the value, and the card list is built from the stored value on
        // each observeNext emission. Combining with observeReminders keeps moodList updated while
        // this flow is collected, and nothing is emitted until reminders emit once.
        return playNowRepository.observeFilter()
            .map { progress = it }
            .flatMapLatest { observeNext() }
            .map { progress }
            .map { info -> listOfNotNull(info?.let { HomeState.Progress(it.progress) }) }
            .combine(observeReminders()) { cards, _ -> cards }
    }

    private fun fetchSongBasedSection(): Flow<List<HomeState>> = combine(
        playNowRepository.observeChannels(),
        offsetFlow()
    ) { contents, offset ->
        if (contents.size < 4) {
            // Fewer than 4 items gives neither a header nor a section.
            return@combine listOf()
        }
        // Wraps to the first page when a full page of 10 would not fit. For example, with 25
        // items, offset 10 shows items 10 to 19, and offset 20 starts again at 0.
        val startIndex = if (offset + 10 > contents.size) {
            0
        } else {
            offset
        }
        // Writes the start back so the next pause counts from it. The value equals offset unless
        // it wrapped, and StateFlow ignores a write of an equal value, so this does not loop.
        this.offsetState.value = startIndex

        // Pages start at 1: start 0 is page 1 and start 10 is page 2, and each item is copied with
        // that page as its batch.
        val page = (startIndex / 10) + 1
        val currentItems = contents.subList(
            startIndex,
            min(startIndex + 10, contents.size)
        ).map { it.copy(batch = page) }
        val section = HomeState.SongBased(currentItems)
        // The header gets a refresh item only when there are more than 20 items, that is, more
        // than two pages.
        val refresh = if (contents.size > 20) {
            section
        } else {
            null
        }
        return@combine listOf(
            HomeState.SectionHeader(
                playNowRepository.getName(),
                refreshItem = refresh
            ),
            section
        )
    }

    /**
     * Empty seeds hide the card; each sparkleState change re-emits it with the new loading info.
     */
    private fun fetchSparkle(): Flow<List<HomeState>> = combine(
        playNowRepository.observeMoodSummary(),
        fetchSparkleState()
    ) { seeds, loading ->
        if (seeds.seeds.isEmpty()) listOf() else listOf(HomeState.Sparkle(seeds.title, seeds.subTitle, seeds.seeds, loading))
    }

    /**
     * On an upstream error this emits an empty list and completes, so in the combined feed the
     * artists section stays empty from then on.
     */
    fun fetchArtistPlaylists(): Flow<List<HomeState>> = playNowRepository.observeHistory()
        .map { playlists ->
            if (playlists.isEmpty()) listOf() else listOf(HomeState.RecommendedArtists(playlists))
        }
        .catch { emit(listOf()) }

    /**
     * Only the first discovery item becomes a card; observeSections exposes the whole list.
     */
    private fun fetchDailyDiscovery(): Flow<List<HomeState>> = playNowRepository.observeList().map { items ->
        if (items.isEmpty()) listOf() else listOf(HomeState.DailyDiscovery(items.first()))
    }

    /**
     * Merges podcast and playlist or album recent plays, keeps the 6 latest by playTime, and looks
     * them up together. For example, 9 entries keep the top 6, and 3 keep all 3. The lookup result
     * becomes the single element of the emitted list.
     */
    override fun observeQueue(): Flow<List<HomeState>> = fetchPodcastRecentPlay()
        .combine(playNowRepository.observeAll()) { podcasts, playlistsAndAlbums -> podcasts + playlistsAndAlbums }
        .flatMapLatest { recent ->
            val sorted = recent.sortedByDescending { it.playTime }
            playNowRepository.observeByIds(sorted.subList(0, sorted.size.coerceAtMost(6)))
                .map { listOf(it) }
        }
        .map { recentPlayed -> recentPlayed }

    // The local notice is only shown when there is nothing else in front of it.
    suspend fun refreshNotices(contains: Boolean) {
        // A false flag or a null selection leaves the list empty, and emitting it removes any
        // notice shown before.
        val updated = mutableListOf<HomeState>()
        if (contains && noticeShown) {
            playNowRepository.getSelected()?.let { updated.add(it) }
        }
        sectionList.emit(updated)
    }

    private fun fetchSectionFlow(): StateFlow<List<HomeState>> = sectionList

    private fun fetchMoodFlow(): StateFlow<List<HomeState>> = moodList

    private fun offsetFlow(): StateFlow<Int> = offsetState

    /**
     * Emits Unit after each write of moodList; fetchProgress uses the values only as a trigger.
     */
    private fun observeReminders(): Flow<Unit> = reminderRepository.observeQueue()
        .map { reminders -> reminders.map { HomeState.NoticeMedium(it) } }
        .map { cards -> moodList.value = cards }

    /**
     * A null state gives no banner; otherwise there is exactly one.
     */
    private fun fetchBanners(): Flow<List<HomeState.GPTEntrance>> = playNowRepository.observeState().map { listOfNotNull(it) }

    override fun selectItem(id: String): Flow<Unit> {
        playNowRepository.selectFilter(id)
        // selectFilter runs as soon as selectItem is called, but the notice refresh runs only when
        // the returned flow is collected, and that flow completes without emitting.
        return flow {
            refreshNotices(moodList.value.isEmpty())
        }
    }

    override fun observeSelection(item: HomeState.Sparkle): Flow<Pair<String, String>> {
        // Reads whether the card was untouched before marking it Loading in place. For a first
        // load, the Loading state is therefore not also pushed through sparkleState.
        val isInit = item.currentLoading.status == SparkleLoadingInfo.Status.Init
        item.currentLoading.status = SparkleLoadingInfo.Status.Loading
        // Picks the seed after the current one, wrapping around. For example, with 3 seeds and the
        // current one at index 2, (2 + 1) % 3 gives 0. A current seed that is not in the list
        // gives index 0.
        val index = (item.data.indexOf(item.currentLoading.seedInfo) + 1) % item.data.size
        return item.data.getOrNull(index)?.let { seed ->
            songBasedPlaylistRepository
                .getSongBasedPlaylistV2(seed.track.encryptedId, null)
                .map { result ->
                    if (!isInit) {
                        sparkleState.value = SparkleLoadingInfo(SparkleLoadingInfo.Status.Loading, seed)
                    }
                    // The card plays the list when its animation ends, as a song-based playlist.
                    val params = PlayParams(26, result.listId, result.title).apply { trackings = result.trackTrackings }
                    val history = VirtualPlaylistHistoryItem(result.listId, result.title, result.photos.firstOrNull()?.url.orEmpty())
                    // The Loaded state carries the list id, the photos, and a Runnable that plays
                    // the tracks with these params and history.
                    sparkleState.value = SparkleLoadingInfo(
                        SparkleLoadingInfo.Status.Loaded,
                        seed,
                        result.listId,
                        result.photos.map { Photo(it.url, it.urlTemplate, it.version) },
                        Runnable { player.playTracks(result.tracks, params, history) }
                    )
                    // The collector receives the list id and title.
                    result.listId to result.title
                }
                .catch {
                    // On failure the error is logged and the card gets an Error state with the
                    // same seed; the flow then ends without emitting a pair.
                    KKDebug.error(it.stackTraceToString())
                    sparkleState.emit(
                        SparkleLoadingInfo(
                            SparkleLoadingInfo.Status.Error,
                            seed
                        )
                    )
                }
        } ?: flowOf(Pair("", ""))
    }

    /**
     * Requires both the local repository flag and a logged-in user.
     */
    override fun isEnabled() = podcastLocalRepository.isEnabled() && user.isLoggedIn()

    override fun clear() = playNowRepository.clear()

    override fun reload() = player.pause()

    override fun pause() {
        // Moves the song-based section to its next page of 10; fetchSongBasedSection wraps the
        // offset to 0 when that page would run past the end.
        offsetState.value += 10
    }

    /**
     * Each new module list restarts fetchProgress through flatMapLatest, with a freshly stored
     * progress. The final order is banners, notices from sectionList, reminder cards from
     * moodList, progress, then the modules.
     */
    override fun observeUpcoming(): Flow<List<HomeState>> = fetchPlayNowModule()
        .flatMapLatest { modules ->
            fetchProgress().map { progress -> progress + modules }
        }
        .combine(fetchMoodFlow()) { items, reminders -> reminders + items }
        .combine(fetchSectionFlow()) { items, notices -> notices + items }
        .combine(fetchBanners()) { items, banners -> banners + items }

    /**
     * Daily discovery items with duplicates removed.
     */
    override fun observeSections(): Flow<List<DailyDiscoveryInfo>> =
        playNowRepository.observeList().map { items -> items.distinct() }

    /**
     * Schedules the reminder under the current user's msno; the Boolean comes from the repository
     * flow.
     */
    override fun isAllowed(reminder: ReminderInfo): Flow<Boolean> =
        reminderRepository.scheduleReminder(reminder, user.msno)

    /**
     * Hands the content to addPlaylistUseCase according to its type. A Playlist passes its name
     * and songs, and content of any other type matches no branch, so nothing happens.
     */
    override fun enqueue(info: RecentInfo) {
        // A String content is taken as an online song list, whose tracks are fetched by its id.
        when (info.content) {
            is Album -> addPlaylistUseCase.setDataFromAlbum(info.content as Album)
            is UserPlaylist -> addPlaylistUseCase.setDataFromPlaylist(info.content as UserPlaylist)
            is String -> addPlaylistUseCase.setDataFromOnlinePlaylist(
                SongListPlaylist(info.content as String)
            )
            is Playlist -> (info.content as Playlist).let {
                addPlaylistUseCase.setDataWithName(it.name, it.songs)
            }
        }
    }

    override fun release() {
        // Does nothing when the service has no player.
        BRIVALORService.player?.release()
    }

    /**
     * Removes the episode from the collection if isCollected is set and adds it otherwise, then
     * emits once; nothing happens until the flow is collected.
     */
    override fun playTrack(episode: PodcastEpisode, collectionController: CollectionController): Flow<Unit> {
        return flow {
            if (episode.isCollected) {
                collectionController.removeEpisode(episode.id, episode)
            } else {
                collectionController.addEpisode(episode.id, episode)
            }
            emit(Unit)
        }
    }

    override fun skipTo(index: Int): Flow<Unit> {
        return reminderRepository.getPlaybackStateByIndex(index)
    }

    /**
     * fetchProgress also uses this flow as the trigger that re-emits the stored progress.
     */
    override fun observeNext(): Flow<Unit> {
        return reminderRepository.getPlaybackState()
    }

    override fun observeNavigation(episode: PodcastEpisode, criteria: BehaviorCriteria): Flow<Unit> {
        return flow {
            // Plays only this episode, with tracking that records the criteria, the source type
            // podcast and the episode id, then emits once.
            player.playPodcastEpisodes(
                listOf(episode),
                TrackingParams().withCriteria(criteria).withSourceType("podcast").withSourceId(episode.id),
                0
            )
            emit(Unit)
        }
    }
}
