/*
 * Keeps podcast downloads in the local database and drives the two download engines behind them:
 * the media3 DownloadManager for single episode audio and playlist URLs, and KKApp.downloader for
 * the song tracks of a playlist. downloadPodcast writes the episode row and its playlist rows
 * first, then records which episode each URL and track belongs to in podcastRecords and
 * downloadRecords, and only then starts the downloads. Listener callbacks and the polling loop use
 * those records to find the episode and write progress back, keeping only steps of 25 and
 * failures. Cleanup flows remove failed, incomplete, listened-to or over-quota episodes through
 * removeEntry, which deletes files before the row.
 */
package com.brivalor.domain.repository.implementation

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import app.card.PodcastEpisode as EpisodeInfo
import com.brivalor.api.base.LoginStatusProvider
import com.brivalor.domain.datasource.remote.PodcastRemoteDataSource
import com.brivalor.domain.repository.LibraryRepository
import com.brivalor.feature.podcast.PodcastDownloadProvider
import com.brivalor.library.network.NetworkStateManager
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.db.KKRoomDb
import com.brivalor.service.db.dao.PodcastDownloadEpisodeDao
import com.brivalor.service.db.entity.PodcastDownloadWithPlayList
import com.brivalor.service.db.entity.PodcastPlayListEntity
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.service.preferences.UserPreferences
import com.brivalor.service.util.CacheUtils
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import discover.entity.PodcastEpisode
import discover.entity.PodcastEpisodeCollectionEntity
import discover.entity.TimedText
import app.playback.listener.TrackEventAdapter
import app.audio2.AccessResult
import app.audio2.PremiumPromptSource
import app.podcast.entity.PodcastPlayList
import java.io.File
import java.io.FilenameFilter
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.media3.common.MediaItem
import com.bumptech.glide.Priority
import com.brivalor.service.db.entity.PodcastDownloadEntity
import com.brivalor.service.image.GlideImageLoader

/**
 * Work started from listener callbacks runs in this MainScope and is moved to Dispatchers.IO.
 * Methods returning Flow do nothing until collected. Plain methods such as removeEntry and
 * getEntity touch the database on the caller's thread.
 */
class PodcastDownloadRepositoryImpl(
    private val context: Context,
    private val podcastRemoteDataSource: PodcastRemoteDataSource,
    private val membershipUtils: MembershipUtils,
    private val settingsPreferences: UserPreferences,
    private val loginStatusProvider: LoginStatusProvider
) : LibraryRepository, CoroutineScope by MainScope() {

    /**
     * Ties a track handed to KKApp.downloader to the episode whose playlist holds it. Track
     * callbacks look it up by track id, and the last match wins.
     */
    data class DownloadMusicRecord(val episodeId: String, val track: Track)
    /**
     * Ties a requested URL to its episode. For single-file episodes this is the raw audio URL; for
     * playlist entries it is the tagged URL from generatePodcastUrl. Progress updates match on the
     * exact string.
     */
    data class DownloadPodcastRecord(val episodeId: String, val podcastUrl: String)

    companion object {
        private const val PODCAST_TAG_PARAM = "brivalor_podcast_tag"

        private const val TYPE_SONG = "song"

        private const val STEP_DELAY_MS = 200L
        private const val POLL_DELAY_MS = 200L
        private const val RETRY_DELAY_MS = 200L

        /**
         * 1000 × 60 × 60 × 24 = 86,400,000 ms, the time a listened-to episode is kept before
         * observeCurrent may remove it.
         */
        private const val ONE_DAY_MS = 1000L * 60L * 60L * 24L
        /**
         * 1024³ × 2 = 2,147,483,648 bytes, the size of the download folder at which observeRecent
         * starts evicting episodes.
         */
        private const val MAX_STORAGE_BYTES = 1024L * 1024L * 1024L * 2L

        /**
         * Progress is stored as 0..100, with -2 meaning failed. The update paths below keep only
         * multiples of 25, plus -2 on the episode path.
         */
        private const val FAILED_PROGRESS = -2
        private const val IDLE_PROGRESS = 0
        private const val PROGRESS_STEP = 25
        private const val COMPLETE_PROGRESS = 100

        /**
         * Folder under context.filesDir whose total size observeRecent measures.
         */
        private const val DOWNLOAD_DIR_NAME: String = "PodcastDownloads"
    }

    /**
     * Copy-on-write lists let IO-dispatched callbacks search them while downloadPodcast appends.
     * In this class entries are only added, so a re-download adds a newer record that
     * lastOrNull/findLast prefers.
     */
    private val downloadRecords: MutableList<DownloadMusicRecord> = CopyOnWriteArrayList()
    private val podcastRecords: MutableList<DownloadPodcastRecord> = CopyOnWriteArrayList()

    /**
     * Every callback moves onto Dispatchers.IO, so the database work never blocks the thread the
     * downloader calls back on.
     */
    private var trackDownloadListener: TrackEventAdapter? = object : TrackEventAdapter() {
        override fun onTrackAdded(track: Track) {
            launch(Dispatchers.IO) {
                // Hands each added track, with this repository, to DownloadCompletedAction.
                DownloadCompletedAction(track, this@PodcastDownloadRepositoryImpl)()
            }
        }

        override fun onTrackRemoved(track: Track) {
            launch(Dispatchers.IO) {
                // A removed track marks its whole episode row as failed, not just the playlist
                // entry.
                updateDownloadFailed(track.id)
            }
        }

        override fun onTrackProgress(id: Long, progress: Int) {
            launch(Dispatchers.IO) {
                // Every progress tick is forwarded; updateTrackProgress drops values that are not
                // a multiple of 25.
                updateProgressById(id, progress)
            }
        }

        override fun onTrackFinished(track: Track) {}

        override fun onQueueEmpty() {}
    }

    init {
        // Property initializers and init blocks run in textual order, so trackDownloadListener is
        // already assigned here and the !! cannot fail. Moving this block above the property would
        // make it throw.
        KKApp.downloader.addListener(trackDownloadListener!!)
    }

    /**
     * Receives every state change of every media3 download, not only this repository's.
     * DownloadChangedAction gets the raw Download on Dispatchers.IO.
     */
    private var downloadManagerListener: DownloadManager.Listener? = object : DownloadManager.Listener {
        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            launch(Dispatchers.IO) {
                DownloadChangedAction(this@PodcastDownloadRepositoryImpl, download)()
            }
        }
    }

    init {
        // Like the registration above, this must stay below downloadManagerListener's initializer
        // so the property is set when it runs.
        PodcastDownloadProvider.getDownloadManager(context).addListener(downloadManagerListener!!)
    }

    // True when downloads are limited to Wi-Fi and the device is not on Wi-Fi.
    private fun isLoadedFlow(): Flow<Boolean> = flow {
        // Both values are read when the flow is collected, not when it is built, so each
        // collection sees the current setting and network.
        emit(settingsPreferences.isOnlyWifiDownload && !NetworkStateManager.isWifiConnected())
    }

    // The song ids of the playlist's song entries, in playlist order.
    private fun playListIds(playList: List<PodcastPlayList>): Flow<List<Long>> = flow {
        // Entries whose id is null are dropped by mapNotNull. A song entry without an id
        // contributes nothing.
        emit(playList.filter { it.type == TYPE_SONG }.mapNotNull { it.id })
    }

    // Appends the current time as a query parameter so every request gets a distinct URL
    private fun generatePodcastUrl(url: String): String {
        val uri = Uri.parse(url).buildUpon()
            .appendQueryParameter(
                PODCAST_TAG_PARAM,
                System.currentTimeMillis().toString()
            ).build()
        return uri.toString()
    }

    /**
     * Breadth-first walk over the tree. The length of every child entry is added, files and
     * directories alike, before descending into subdirectories. A missing path gives 0 and a plain
     * file gives its own length. For example, a folder holding a.mp3 (10 bytes) and sub/ with b (5
     * bytes) sums to 10 + length(sub) + 5.
     */
    private fun getFileSize(file: File): Long {
        var size: Long = 0
        if (file.exists()) {
            if (file.isDirectory) {
                val queue = LinkedList<File>()
                queue.add(file)
                while (!queue.isEmpty()) {
                    val current = queue.removeAt(0)
                    if (current.exists()) {
                        val content = current.listFiles()
                        if (content != null && content.isNotEmpty()) {
                            for (child in content) {
                                size += child.length()
                                if (child.isDirectory) {
                                    queue.add(child)
                                }
                            }
                        }
                    }
                }
            } else {
                size = file.length()
            }
            return size
        }
        return 0
    }

    /**
     * Removes what an episode owns outside its database row: library tracks, media3 downloads and
     * cover files. The row itself is left for the caller to delete afterwards, because this lookup
     * needs it. With no row, nothing happens.
     */
    private fun deleteEpisodeFiles(episodeId: String) {
        getEpisodeDao()?.getDownloadWithPlayList(episodeId)?.firstOrNull()?.let { downloadWithPlayList ->

            KKDebug.debug("PodcastDownload", "deletePodcastDownload - > episodeId = $episodeId")

            if (downloadWithPlayList.playList.isNotEmpty()) {
                // Library tracks are removed only when the stored downloadState is not 2, the
                // value withProgress gives to finished progress.
                if (downloadWithPlayList.podcastDownloadEntity!!.downloadState != 2) {
                    downloadWithPlayList.playList.forEach { playList ->
                        playList.id?.let { id ->
                            KKApp.libraryManager?.removeDownloadedTrack(id)
                        }
                    }
                }
                // Playlist entries without a URL are skipped. Entries with one carry the tagged
                // URL they were downloaded under.
                downloadWithPlayList.playList.mapNotNull { it.url }
            } else {
                // A single-file episode is removed by its stored audio URL, the same string it was
                // enqueued with.
                listOf(downloadWithPlayList.podcastDownloadEntity!!.audio)
            }.forEach { url ->
                PodcastDownloadProvider.getController(context).removeDownload(
                    context,
                    Uri.parse(url)
                )
            }

            // Cover images are stored per episode and per channel
            CacheUtils.getCoverDir()?.let { coverDir ->
                File(coverDir).listFiles(FilenameFilter { _, filename ->
                    run {
                        // Any cover file whose name contains "<episodeId>.cvr" or
                        // "<channelId>.cvr" is deleted. When channelId is null, a fixed
                        // placeholder takes the channel id's place in the pattern.
                        filename.contains("$episodeId.cvr") || filename.contains(
                            "${
                                downloadWithPlayList.podcastDownloadEntity?.channelId
                                    ?: "No_This_Channel_ID"
                            }.cvr"
                        )
                    }
                })?.forEach { file ->

                    if (file.exists())
                        file.delete()
                }
            }
        }
    }

    /**
     * Files are removed per episode while the rows still exist, then all rows go in one bulk
     * delete. Reversing the order would leave files behind.
     */
    private fun deleteEpisodes(list: List<String>) {
        list.forEach { episodeId ->
            deleteEpisodeFiles(episodeId)
        }
        getEpisodeDao()?.deleteByEpisodeIds(list)
    }

    override fun clearCache() {
        // Collects every stored episode id and runs them through deleteEpisodes. With no DAO,
        // nothing is removed.
        var resumeParams = getEpisodeDao()?.getAllEpisodes()
        resumeParams?.let {
            deleteEpisodes(it.map { item -> item.episodeId })
        }
    }

    override fun observeExists(
        episodeId: String,
        episodeUrl: String
    ) = flow {
        val podcastItem = getEpisodeDao()?.getEpisodeById(episodeId)?.first()
        // True only when the stored audio URL equals episodeUrl exactly. A missing DAO yields
        // false.
        emit(podcastItem?.audio == episodeUrl)
    }.flowOn(Dispatchers.IO)

    override fun observeSummaries(ids: List<String>): Flow<List<PodcastEpisodeCollectionEntity>> {
        // Ids are sent as one comma-joined string, e.g. ["a", "b"] becomes "a,b".
        return podcastRemoteDataSource.observeEpisodeCollections(ids.joinToString(","))
    }

    override fun observeLinks(episodeId: String): Flow<List<PodcastPlayList>> {
        return podcastRemoteDataSource.observePlayLists(episodeId)
    }

    override fun observeAlbums(episodeId: String): Flow<List<TimedText>> {
        return podcastRemoteDataSource.observeTranscripts(episodeId)
    }

    override fun observeArtist(episodeId: String): Flow<PodcastEpisode> {
        return podcastRemoteDataSource.observeEpisode(episodeId)
    }

    override fun observeAlbum(id: String): Flow<PodcastEpisodeCollectionEntity> {
        return podcastRemoteDataSource.observeEpisodeCollection(id)
    }

    override fun observeFavorites(value: Boolean): Flow<Unit> {
        // Delegates to CheckWiFiFlow, collected on Dispatchers.Default.
        return flow { emitAll(CheckWiFiFlow(value)()) }.flowOn(Dispatchers.Default)
    }

    override fun observeAllSongs(): Flow<List<EpisodeInfo>> {
        // Re-emits on each database change, mapping every row to an EpisodeInfo. Without a DAO it
        // emits one empty list.
        return getEpisodeDao()?.observeAllWithPlayList()?.map { list ->
            list.map { it.podcastDownloadEntity!!.toDownloadItem() }
        }?.flowOn(Dispatchers.IO) ?: flowOf(emptyList())
    }

    override fun observeEntity(episodeId: String): Flow<PodcastDownloadWithPlayList> {
        // Re-emits on each change. Only the first row is used, with its playlist sorted and its
        // progress recomputed. An empty result becomes an entity with a null row.
        return getEpisodeDao()?.observeEpisodeWithPlayList(episodeId)?.map { list ->
            calculatePlaylistProgress(filterFirstPlaylist(list))
        }?.flowOn(Dispatchers.IO) ?: flowOf(calculatePlaylistProgress(emptyList()))
    }

    override fun observeSongs(episodeId: String): Flow<List<PodcastDownloadWithPlayList>> {
        return flow {
            val list = getEpisodeDao()?.getEpisodeWithPlayList(episodeId) ?: emptyList()
            // A one-shot snapshot, the same shape as observeEntity but wrapped in a one-element
            // list.
            emit(listOf(calculatePlaylistProgress(filterFirstPlaylist(list))))
        }.flowOn(Dispatchers.IO)
    }

    override fun observeSources(episode: EpisodeInfo): Flow<List<PodcastPlayListEntity>> {
        return flow<List<PodcastPlayListEntity>> {
            // Playlist rows are sorted with EntityComparator. With no DAO or no result, an empty
            // list is emitted.
            getEpisodeDao()?.getPlayList(episode.id)?.sortedWith(EntityComparator())?.let {
                emit(it)
            } ?: emit(arrayListOf())
        }.flowOn(Dispatchers.IO)
    }

    override fun observeTracks(episodeId: String): Flow<List<EpisodeInfo>> {
        return flow<List<EpisodeInfo>> {
            // Rows for the id are mapped to EpisodeInfo. An empty list is emitted when the DAO is
            // missing.
            getEpisodeDao()?.getEpisodeById(episodeId)?.map { it.toDownloadItem() }?.let {
                emit(it)
            } ?: emit(arrayListOf())
        }.flowOn(Dispatchers.IO)
    }

    override fun observePlaylists(channelId: String): Flow<Unit> {
        return flow {
            // The rows are copied with toList before iterating, because removeEntry deletes rows
            // during the loop. An episode goes if it, or any of its playlist entries, is at -2.
            getEpisodeDao()?.getByChannelId(channelId)?.toList()?.forEach { item ->
                if (item.podcastDownloadEntity!!.downloadProgress == FAILED_PROGRESS || item.playList.any { it.downloadProgress == FAILED_PROGRESS }) {
                    KKDebug.debug(
                        "PodcastDownload",
                        "removeIfPodcastDownloadFailedByChannel -> deletePodcastDownload playList, episodeId = ${item.podcastDownloadEntity!!.episodeId}"
                    )
                    removeEntry(item.podcastDownloadEntity!!.episodeId)
                }
            }

            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }

    override fun observeTrack(episodeId: String): Flow<Unit> {
        return flow {
            // When no row exists, return@flow completes the flow without emitting.
            val item = getEpisodeDao()?.getDownloadWithPlayList(episodeId)?.firstOrNull() ?: return@flow

            KKDebug.debug("PodcastDownload", "resetProgress - > episodeId = $episodeId")

            if (item.playList.isNotEmpty()) {
                // Every playlist entry is written back with progress 0. Only progress changes;
                // other fields are copied as they are.
                item.playList.forEach { playList ->
                    playList.copy(downloadProgress = IDLE_PROGRESS).let { newItem ->
                        getEpisodeDao()?.insertPlayList(newItem)
                    }
                }
            }

            // The episode row gets progress 0 too, but its downloadState is copied unchanged.
            item.podcastDownloadEntity!!.copy(downloadProgress = IDLE_PROGRESS).let { newItem ->
                getEpisodeDao()?.insertEpisode(newItem)
            }

            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }

    override fun getEntity(episodeId: String): PodcastDownloadWithPlayList {
        // A synchronous read on the caller's thread, so it must not be called from the main
        // thread. With no row, it returns an entity with a null row and an empty playlist.
        return getEpisodeDao()?.getEpisodeWithPlayList(episodeId)?.let { item ->
            calculatePlaylistProgress(filterFirstPlaylist(item))
        } ?: PodcastDownloadWithPlayList(null, listOf())
    }

    override fun savePlaylist(
        episodeEntity: PodcastEpisode,
        playList: List<PodcastPlayList>,
        transcripts: List<TimedText>,
        hasPlayList: Boolean,
        tracks: List<Track>
    ): Flow<Unit> {
        // hasPlayList is passed as downloadPodcast's forceUpdate argument and stored in the entity
        // in that slot.
        return downloadPodcast(episodeEntity, hasPlayList, transcripts, playList, tracks).flowOn(Dispatchers.IO)
    }

    override fun removeEntry(episodeId: String) {
        // Files first, because deleteEpisodeFiles reads the row to find URLs and the channel id.
        deleteEpisodeFiles(episodeId)
        getEpisodeDao()?.deleteByEpisodeId(episodeId)
    }

    override fun setFavorite(
        episodeId: String,
        value: Boolean
    ) {
        // Only records an analytics event, with object id "on" or "off". No database value changes
        // here; observeToggle writes the flag.
        EventLogController.recordEvent(
            EventLogBuilder("Switch").setScreenName("Local library offline podcast menu")
                .setSystemTab(KKApp.referrerUrl).setObjectType("collect podcast")
                .setObjectId(if (value) "on" else "off")
                .setSourceType("local-library-offline-episode").setSourceId(episodeId)
                .setVersion("1.1").build()
        )
    }

    override fun updateEntry(
        episodeInfo: EpisodeInfo,
        isCollection: Boolean,
        listOrder: Int
    ) {
        // Also only an analytics event. The action is "Play all" for a collection and "Play"
        // otherwise, and listOrder becomes the object order string.
        EventLogController.recordEvent(
            EventLogBuilder(if (isCollection) "Play all" else "Play").setScreenName(
                "Local library offline podcast more"
            ).setSystemTab(KKApp.referrerUrl).setObjectType("episode")
                .setObjectId(episodeInfo.id).setSourceType("podcast")
                .setSourceId(episodeInfo.channelId)
                .setObjectOrder(listOrder.toString()).setContentType("local-library-offline-episode")
                .setContentTypeId(episodeInfo.id)
                .setVersion("1.1").build()
        )
    }

    override fun observeToggle(episodeId: String, newCollected: Boolean) =
        flow {
            // Writes the collected flag to the row, then emits once.
            getEpisodeDao()?.updateCollected(episodeId, newCollected)
            emit(Unit)
        }.flowOn(Dispatchers.IO)

    override fun observeCurrent() =
        flow {
            // Runs only when auto-remove is enabled. An episode completed at T is removed when now
            // − T is at least 24 h. At T + 25 h it goes; at T + 23 h it stays.
            if (settingsPreferences.isAutoRemovePodcastDownload) {
                val date = Date()

                getEpisodeDao()?.getCompletedEpisodes()?.let { items ->
                    items.forEach { episodeWithCount ->
                        if (date.time - episodeWithCount.listenCompletedAt!!.time >= ONE_DAY_MS) {
                            removeEntry(episodeWithCount.episodeId)
                            // Waits 200 ms after each removal before checking the next episode.
                            delay(POLL_DELAY_MS)
                        }
                    }
                }
            }

            emit(Unit)
        }.flowOn(Dispatchers.IO)

    override fun observeGroup(episodeId: String) =
        flow {
            val item = getEpisodeDao()?.getDownloadWithPlayList(episodeId)?.firstOrNull() ?: return@flow

            // A single-file episode is removed when its own progress is -2. A playlist episode is
            // removed when any entry is at -2.
            if ((!item.podcastDownloadEntity!!.hasPlaylist && item.podcastDownloadEntity!!.downloadProgress == FAILED_PROGRESS) || item.playList.filter { it.downloadProgress == FAILED_PROGRESS }
                    .isNotEmpty()
            ) {
                KKDebug.debug("PodcastDownload", "removeIfPodcastDownloadFailedByEpisode -> deletePodcastDownload, episodeId = ${item.podcastDownloadEntity!!.episodeId}")
                removeEntry(item.podcastDownloadEntity!!.episodeId)
            }

            emit(Unit)
        }.flowOn(Dispatchers.IO)

    override fun observeLatest() =
        flow {
            // Removes downloads that never finished. A single-file row not at 100 is removed. For
            // playlist episodes, the loop stops at the first counted entry below 100 and removes
            // the episode, since its rows are gone. Without track access, only entries with a null
            // id count.
            getEpisodeDao()?.getAllWithPlayList()?.toList()?.forEach { item ->
                if (!item.podcastDownloadEntity!!.hasPlaylist && item.podcastDownloadEntity!!.downloadProgress != COMPLETE_PROGRESS) {
                    KKDebug.debug("PodcastDownload", "removeNotDownloadCompletedYet -> deletePodcastDownload, episodeId = ${item.podcastDownloadEntity!!.episodeId}")
                    removeEntry(item.podcastDownloadEntity!!.episodeId)
                } else {
                    var playList = item.playList
                    if (membershipUtils.checkAccess(PremiumPromptSource.DOWNLOAD_TRACK) != AccessResult.ALLOWED)
                        playList = item.playList.filter { it.id == null }

                    // A playlist episode whose counted list is empty, for example all songs
                    // without access, is kept.
                    if (playList.isNotEmpty()) {
                        for (podcastPlayList in playList) {
                            if (podcastPlayList.downloadProgress != 100) {
                                KKDebug.debug("PodcastDownload", "removeNotDownloadCompletedYet -> deletePodcastDownload playList, episodeId = ${item.podcastDownloadEntity!!.episodeId}")
                                removeEntry(item.podcastDownloadEntity!!.episodeId)
                                break
                            }
                        }
                    }
                }
            }

            emit(Unit)
        }.flowOn(Dispatchers.IO)

    override fun observeDownloads(episodeId: String): Flow<Unit> {
        // Delegates to RecordEpisodeListenedEndFlow on Dispatchers.IO.
        return flow { emitAll(RecordEpisodeListenedEndFlow(episodeId, this@PodcastDownloadRepositoryImpl)()) }.flowOn(Dispatchers.IO)
    }

    override fun observeRoot(): Flow<Unit> {
        // Delegates to CheckStorageCapacityFlow on Dispatchers.Default.
        return flow { emitAll(CheckStorageCapacityFlow()()) }.flowOn(Dispatchers.Default)
    }

    override fun isLoaded(): Flow<Boolean> {
        return isLoadedFlow().flowOn(Dispatchers.Default)
    }

    override fun isReady(): Flow<Boolean> {
        // flowOf evaluates its argument at call time, so this reports the login state when isReady
        // was called, not when the flow is collected.
        return flowOf(loginStatusProvider.isLoggedIn)
    }

    override fun hasEntry(episodeId: String): Flow<Boolean> =
        flow {
            // No row for the episode reports false.
            val downloadWithPlayList = getEpisodeDao()?.getEpisodeWithPlayList(episodeId)?.firstOrNull()
            val result = if (downloadWithPlayList == null) {
                false
            } else if (downloadWithPlayList.playList.isNotEmpty()) {
                // With track access every entry must be at 100. Without it, only entries with a
                // null id are checked. all() on an empty list is true, so a playlist of songs
                // alone reports true without access.
                if (hasPending()) {
                    downloadWithPlayList.playList.all { podcastPlayList -> podcastPlayList.downloadProgress == 100 }
                } else {
                    downloadWithPlayList.playList.filter { it.id == null }
                        .all { podcastPlayList -> podcastPlayList.downloadProgress == 100 }
                }
            } else {
                // A single-file episode counts only at exactly 100.
                downloadWithPlayList.podcastDownloadEntity!!.downloadProgress == COMPLETE_PROGRESS
            }

            emit(result)
        }.flowOn(Dispatchers.IO)

    override fun hasPending(): Boolean {
        // Decides whether song entries (non-null id) count in hasEntry. calculatePlaylistProgress
        // and observeLatest make the same access check themselves.
        return membershipUtils.checkAccess(PremiumPromptSource.DOWNLOAD_TRACK) == AccessResult.ALLOWED
    }

    override fun getCount() =
        flow {
            // Emits 0 when the DAO is missing.
            emit(getEpisodeDao()?.getCount() ?: 0)
        }.flowOn(Dispatchers.IO)

    override fun observeIds(playList: List<PodcastPlayList>): Flow<List<Long>> {
        return playListIds(playList).flowOn(Dispatchers.IO)
    }

    override fun observeNames(): Flow<List<String>> {
        return flow {
            // Emits an empty list when the DAO is missing.
            emit(getEpisodeDao()?.getAllEpisodeIds() ?: emptyList())
        }.flowOn(Dispatchers.IO)
    }

    override fun observeByIdList(episodeIds: List<String>): Flow<Unit> {
        return flow {
            // Deletes files and rows for every id in one pass, then emits once.
            deleteEpisodes(episodeIds)
            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }

    override fun observeOne(episodeId: String): Flow<Unit> {
        return flow {
            // Deletes only files, downloads and covers. The database row stays.
            deleteEpisodeFiles(episodeId)
            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }

    override fun observeMatches(
        episodeId: String,
        channelId: String,
        title: String,
        channelTitle: String,
        image: String
    ): Flow<Unit> {
        // Writes a placeholder row marked -2. The arguments are reordered to match the helper's
        // parameter order.
        return episodeMatchFlow(episodeId, channelId, image, title, channelTitle).flowOn(Dispatchers.IO)
    }

    override fun observeResults(
        episodeId: String,
        channelId: String,
        title: String,
        channelTitle: String,
        image: String
    ): Flow<Unit> {
        // Writes a placeholder row with idle progress, in the same argument order.
        return episodeResultFlow(episodeId, channelId, image, title, channelTitle).flowOn(Dispatchers.IO)
    }

    /**
     * The lock is held only while the flow object is built. The measuring and deleting below run
     * later, when the flow is collected.
     */
    @Synchronized
    override fun observeRecent(): Flow<Unit> {
        return flow {
            val folderPath = context.filesDir.absolutePath + "/${DOWNLOAD_DIR_NAME}"
            var size: Long = getFileSize(File(folderPath))

            KKDebug.debug("PodcastDownload", "checkPodcastDownloadStorage -> size = $size")

            // Evicts while the folder is at or above 2 GiB. It takes the earliest completed
            // episode, else the oldest downloaded one, removes it, waits 200 ms and measures
            // again. If neither query returns a row, the loop stops. For example, at 2.3 GiB,
            // removing a 400 MB episode leaves about 1.9 GiB and ends the loop.
            while (size >= MAX_STORAGE_BYTES) {
                val podcastItem =
                    getEpisodeDao()?.getEarliestCompletedEpisode()?.firstOrNull()
                        ?: getEpisodeDao()?.getOldestDownloadedEpisode()?.firstOrNull()
                        ?: break

                removeEntry(podcastItem.episodeId)
                delay(RETRY_DELAY_MS)
                size = getFileSize(File(folderPath))

                KKDebug.debug("PodcastDownload", "checkPodcastDownloadStorage after deleting -> size = $size")
            }

            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Returns a copy; nothing is written to the database. A null newProgress keeps the stored
     * value. The state follows the progress: -2 gives -1, 0 gives 0, 1..99 gives 1, and anything
     * else, including 100 and other negatives, gives 2.
     */
    private fun withProgress(downloadWithPlayList: PodcastDownloadWithPlayList, newProgress: Int?): PodcastDownloadWithPlayList {
        val oldProgress = downloadWithPlayList.podcastDownloadEntity!!.downloadProgress
        val progress = newProgress ?: oldProgress

        val state = when (progress) {
            FAILED_PROGRESS -> -1
            IDLE_PROGRESS -> 0
            in 1..99 -> 1
            else -> 2
        }

        return downloadWithPlayList.copy(podcastDownloadEntity = oldProgress.let {
            downloadWithPlayList.podcastDownloadEntity!!.copy(downloadProgress = progress,
                downloadState = state
            )
        })
    }

    /**
     * Stores the episode's row before its details are fetched, so the download list shows it at
     * once with idle progress. The full row written by downloadPodcast replaces it.
     */
    private fun episodeResultFlow(episodeId: String, channelId: String, image: String, title: String, channelTitle: String): Flow<Unit> = flow {
        getEpisodeDao()?.insertEpisode(pendingEpisode(episodeId, channelId, image, title, channelTitle, IDLE_PROGRESS))
        emit(Unit)
    }

    /**
     * The details could not be fetched: the episode's row stays, marked failed, so the download
     * list can offer a retry.
     */
    private fun episodeMatchFlow(episodeId: String, channelId: String, image: String, title: String, channelTitle: String): Flow<Unit> = flow {
        getEpisodeDao()?.insertEpisode(pendingEpisode(episodeId, channelId, image, title, channelTitle, FAILED_PROGRESS))
        emit(Unit)
    }

    /**
     * Placeholder row in the same argument order as downloadPodcast's entity. The audio and
     * description are empty, the duration is 0, there are no transcripts, the playlist and
     * transcript flags are false, and the creation time is now.
     */
    private fun pendingEpisode(episodeId: String, channelId: String, image: String, title: String, channelTitle: String, progress: Int) =
        PodcastDownloadEntity(
            episodeId,
            channelId,
            "",
            "",
            0L,
            false,
            image,
            "",
            false,
            title,
            channelTitle,
            emptyList(),
            false,
            false,
            null,
            Date(),
            progress,
            PodcastDownloadEntity.DownloadState.IDLE
        )

    /**
     * Entry point for track progress from the downloader listener.
     */
    suspend fun updateProgressById(id: Long, progress: Int) {
        withContext(Dispatchers.IO) {
            updateTrackProgress(progress, id)
        }
    }

    private suspend fun updateEpisodeProgress(episodeId: String, progress: Int) {
        withContext(Dispatchers.IO) {
            updatePodcastProgress(progress, episodeId)
        }
    }

    /**
     * Gives code outside this class the same failure path as onTrackRemoved.
     */
    internal suspend fun markDownloadFailed(id: Long) = updateDownloadFailed(id)

    private suspend fun updateDownloadFailed(id: Long) {
        withContext(Dispatchers.IO) {
            // The last record for the track decides the episode. Its episode row, not the playlist
            // entry, is set to -2. Unknown track ids are ignored.
            downloadRecords.findLast { it.track.id == id }?.episodeId?.let {
                getEpisodeDao()?.updateDownloadProgress(
                    it,
                    FAILED_PROGRESS
                )
            }
        }
    }

    /**
     * Keeps only the first row, with its playlist sorted by EntityComparator. Empty input gives an
     * empty list.
     */
    private fun filterFirstPlaylist(list: List<PodcastDownloadWithPlayList>): List<PodcastDownloadWithPlayList> {
        list.firstOrNull()?.let { item ->
            return listOf(item.copy(playList = item.playList.sortedWith(EntityComparator())))
        }

        return listOf()
    }

    /**
     * Aggregates playlist progress into the episode's progress and state. Any counted entry at -2
     * makes the episode failed. Otherwise the average is used: entries at 100, 50 and 0 give 150 /
     * 300 × 100 = 50. Without track access, only null-id entries count. If none remain, 0/0f is
     * NaN, toInt() gives 0, and the episode reads as idle.
     */
    private fun calculatePlaylistProgress(list: List<PodcastDownloadWithPlayList>): PodcastDownloadWithPlayList {
        list.firstOrNull()?.let { downloadWithPlayList ->
            if (downloadWithPlayList.playList.isNotEmpty()) {
                var playList = downloadWithPlayList.playList
                if (membershipUtils.checkAccess(PremiumPromptSource.DOWNLOAD_TRACK) != AccessResult.ALLOWED)
                    playList = downloadWithPlayList.playList.filter { it.id == null }

                for (podcastPlayList in playList) {
                    if (podcastPlayList.downloadProgress == FAILED_PROGRESS) {
                        return withProgress(downloadWithPlayList, FAILED_PROGRESS)
                    }
                }

                val progressSum = playList.sumOf { item -> item.downloadProgress }
                val totalProgress = playList.size * COMPLETE_PROGRESS.toFloat()

                return withProgress(downloadWithPlayList, (progressSum / totalProgress * COMPLETE_PROGRESS).toInt())
            } else {
                // With no playlist rows, the stored progress is kept and only the state is derived
                // from it.
                return withProgress(downloadWithPlayList, null)
            }
        }

        // No row at all gives an entity with a null row and an empty playlist.
        return PodcastDownloadWithPlayList(null, listOf())
    }

    /**
     * Nullable. Every caller uses ?., so a missing DAO turns writes into no-ops and reads into
     * empty or false results.
     */
    fun getEpisodeDao(): PodcastDownloadEpisodeDao? {
        return KKRoomDb.getResumeParamsDao()
    }

    /**
     * Polls one media3 download every 200 ms and copies its progress into the database. It stops
     * when the download, its URL record or its row is missing, or when the row's state is -1.
     */
    suspend fun handleDownloadPodcastProgress(effectiveUrl: Uri) {
        withContext(Dispatchers.IO) {
            while (true) {
                val download = PodcastDownloadProvider.getController(context)
                    .getDownload(effectiveUrl)

                if (null == download) {
                    KKDebug.warning("PodcastDownload", "(download == null)...uri = $effectiveUrl")
                    break
                }

                val episodeId: String = podcastRecords.find {
                    it.podcastUrl == effectiveUrl.toString()
                }?.episodeId ?: break
                val podcastItem = getEpisodeDao()?.getEpisodeById(episodeId)?.firstOrNull() ?: break

                // updatePodcastProgress matches this id against the stored URLs, so progress is
                // recorded only when the request id is that URL string.
                val effectiveId: String = download.request.id
                // State -1 is the failed state from withProgress. The download is reported failed,
                // removed from media3, and polling ends.
                if (podcastItem.downloadState == -1) {
                    Log.w("PodcastDownload", "Download Failed 1 -> uri = $effectiveUrl")
                    updateEpisodeProgress(effectiveId, FAILED_PROGRESS)
                    val uri: Uri = Uri.parse(effectiveUrl.toString())

                    PodcastDownloadProvider.getController(context).removeDownload(
                        context,
                        uri
                    )

                    delay(STEP_DELAY_MS)
                    break
                } else {
                    val p = download.state == Download.STATE_DOWNLOADING

                    // The float percentage is truncated: 74.9 becomes 74, which the 25-step filter
                    // drops, while 75.3 becomes 75 and is stored.
                    val progress = download.percentDownloaded.toInt()
                    updateEpisodeProgress(effectiveId, progress)

                    if (download.state == Download.STATE_COMPLETED) {
                        // A completed download is written as 100 after the truncated value.
                        updateEpisodeProgress(effectiveId, COMPLETE_PROGRESS)
                    } else if (download.state == Download.STATE_FAILED) {
                        Log.w("PodcastDownload", "Download Failed 2 -> uri = $effectiveUrl")
                        updateEpisodeProgress(effectiveId, FAILED_PROGRESS)
                    }

                    delay(STEP_DELAY_MS)

                    // The loop continues only while media3 reports STATE_DOWNLOADING. Any other
                    // state ends it after one update.
                    if (!p) {
                        break
                    }
                }
            }
        }
    }

    /**
     * Precondition: the episode fields read with !! must be non-null, or a NullPointerException is
     * thrown before anything is stored. Covers are fetched first, at sizes 1000 and 500.
     */
    private fun downloadPodcast(
        episode: PodcastEpisode,
        forceUpdate: Boolean,
        timedComments: List<TimedText>,
        playList: List<PodcastPlayList>,
        tracks: List<Track>
    ) = flow {
        val podcastEpisodeModel = episode.toEpisodeModel()
        val podcastImageUrl = podcastEpisodeModel.imageInfo?.getUrlForSize(1000) ?: ""
        val channelImageUrl = podcastEpisodeModel.channel.imageInfo?.getUrlForSize(500) ?: ""
        GlideImageLoader.with(context).loadPodcast(podcastEpisodeModel.id, podcastImageUrl)
            .download(Priority.IMMEDIATE)
        GlideImageLoader.with(context).loadPodcast(podcastEpisodeModel.channel.id, channelImageUrl)
            .download(Priority.IMMEDIATE)
        val podcastDownloadEntity = PodcastDownloadEntity(
            episode.id!!,
            episode.channel!!.id!!,
            episode.audio!!,
            episode.description!!,
            episode.duration!!,
            episode.explicit!!,
            podcastImageUrl,
            channelImageUrl,
            forceUpdate,
            episode.title!!,
            episode.channel!!.title!!,
            timedComments,
            episode.hasPlaylist!!,
            episode.hasTranscript!!,
            null,
            Date(),
            0,
            0
        )
        // The row is written with progress 0 before any download starts, so progress callbacks
        // find it.
        getEpisodeDao()?.insertEpisode(podcastDownloadEntity)
        if (playList.isEmpty()) {
            // Single-file episode: one media3 download for the raw audio URL, recorded under that
            // same URL.
            val newPodcastRecord = DownloadPodcastRecord(episode.id!!, episode.audio!!)
            podcastRecords.add(newPodcastRecord)
            val mediaItem = MediaItem.Builder().setUri(Uri.parse(episode.audio!!)).build()
            PodcastDownloadProvider.getController(context).addDownload(context, episode.audio!!, mediaItem)
        } else {
            for ((downloadIndex, item) in playList.withIndex()) {
                // Each entry with a URL is downloaded under a freshly tagged URL. Entries without
                // one get a null URL in their row.
                val encryptUrl = item.url?.let { url ->
                    generatePodcastUrl(url)
                }
                encryptUrl?.let {
                    val newPodcastRecord = DownloadPodcastRecord(episode.id!!, encryptUrl)
                    podcastRecords.add(newPodcastRecord)
                    val mediaItem = MediaItem.Builder().setUri(Uri.parse(encryptUrl)).build()
                    PodcastDownloadProvider.getController(context).addDownload(context, encryptUrl, mediaItem)
                }
                var progress = 0
                // A song entry starts at 100 when its track's downloadException is 2. When tracks
                // is non-empty, it must contain every song id in the playlist, because first
                // throws NoSuchElementException otherwise.
                if (item.id != null && tracks.isNotEmpty()) {
                    val trackException = tracks
                        .first { it.id == item.id }
                    if (trackException.downloadException == 2) {
                        progress = 100
                    }
                }
                val dao = getEpisodeDao()
                // Rows are keyed by episode id and playlist position; the update methods address
                // entries by the same position.
                dao?.insertPlayList(
                    PodcastPlayListEntity(
                        episode.id!!,
                        downloadIndex,
                        progress,
                        item.type,
                        item.id,
                        encryptUrl,
                        item.title,
                        item.duration
                    )
                )
                // Spaces out the enqueues at 200 ms per entry, so a 10-entry playlist takes at
                // least 2 s before its tracks are queued.
                delay(200)
            }
            val downloadTracks = tracks.map { DownloadMusicRecord(episode.id!!, it) }
            // The records are added before startDownloads, so track callbacks can find their
            // episode from the first tick.
            downloadRecords.addAll(downloadTracks)
            KKApp.downloader.addTracks(ArrayList(tracks))
            KKApp.downloader.startDownloads()
        }
        emit(Unit)
    }

    private suspend fun updatePodcastProgress(
        progress: Int,
        audioUrl: String
    ) {
        withContext(Dispatchers.IO) {
            // Update the database only if this value is divisible by 25 or marks a failure
            if (progress == 0 || (progress % 25 != 0 && progress != FAILED_PROGRESS)) {
                return@withContext
            }
            val podcastRecords = podcastRecords
            // The newest record for the URL decides the episode.
            val data = podcastRecords.lastOrNull {
                it.podcastUrl == audioUrl
            }
            // update download progress for temporary row record.
            val episodeKey = data?.episodeId ?: return@withContext
            val entityWithPlayList = getEpisodeDao()?.getDownloadWithPlayList(episodeKey)?.firstOrNull()
                ?: return@withContext
            val playListEntities = entityWithPlayList.playList
            if (playListEntities.isNotEmpty()) {
                // Every playlist entry whose URL equals audioUrl and whose progress differs is
                // updated by its position.
                playListEntities.forEachIndexed { index, item ->
                    if (audioUrl == item.url &&
                        item.downloadProgress != progress
                    ) {
                        getEpisodeDao()?.updatePlayListDownloadProgress(episodeKey, index, progress)
                    }
                }
            } else { // file for download.
                val entity = entityWithPlayList.podcastDownloadEntity!!
                // Once a single-file episode reaches 100, later values, including -2, are ignored.
                if (entity.downloadProgress == COMPLETE_PROGRESS) {
                    // if download is finished, don't set value again.
                    return@withContext
                }
                getEpisodeDao()?.updateDownloadProgress(episodeKey, progress)
            }
        }
    }

    private suspend fun updateTrackProgress(
        progress: Int,
        trackId: Long
    ) {
        withContext(Dispatchers.IO) {
            // Update the database only if this value is divisible by 25
            if (progress == 0 || progress % 25 != 0) {
                return@withContext
            }
            val data = downloadRecords.lastOrNull {
                it.track.id == trackId
            }
            val episodeKey = data?.episodeId ?: return@withContext
            // Update download progress for podcast playlist
            val listEntities = getEpisodeDao()?.getPlayList(episodeKey) ?: return@withContext
            // Updates every playlist entry whose id equals the track id and whose progress
            // differs, addressed by position in the returned list.
            listEntities.forEachIndexed { index, playListEntity ->
                if (playListEntity.id != null &&
                    playListEntity.id == trackId &&
                    playListEntity.downloadProgress != progress
                ) {
                    getEpisodeDao()?.updatePlayListDownloadProgress(episodeKey, index, progress)
                }
            }
        }
    }

    // Orders playlist entries by their playlist index.
    class PlayListEntityComparator : Comparator<PodcastPlayListEntity> {
        override fun compare(item1: PodcastPlayListEntity, item2: PodcastPlayListEntity) =
            compareValues(item1.index, item2.index)
    }
}
