package com.brivalor.domain.repository.implementation

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import com.bumptech.glide.Priority
import com.brivalor.feature.podcast.PodcastDownloadProvider
import com.brivalor.service.db.entity.PodcastDownloadEntity
import com.brivalor.service.db.entity.PodcastPlayListEntity
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.Track
import com.brivalor.ui.KKApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.podcast.entity.PodcastPlayList
import podcastapi.PodcastEpisode
import podcastapi.TimedComment
import java.util.Date

internal class PodcastDownloadRepositoryImpl : PodcastDownloadRepository {

    private val context: Context
        get() = app

    override suspend fun downloadPodcast(
        episode: PodcastEpisode,
        forceUpdate: Boolean,
        timedComments: List<TimedComment>,
        playList: List<PodcastPlayList>,
        tracks: List<Track>
    ) = flow {
        val podcastEpisodeModel = episode.toModel()
        // An empty string is stored when the episode has no image.
        val podcastImageUrl = podcastEpisodeModel.imageInfo?.getUrlForSize(1000) ?: ""
        val channelImageUrl = podcastEpisodeModel.channel.imageInfo?.getUrlForSize(500) ?: ""
        GlideImageLoader.with(context).loadPodcast(podcastEpisodeModel.id, podcastImageUrl)
            .download(Priority.IMMEDIATE)
        GlideImageLoader.with(context).loadPodcast(podcastEpisodeModel.channel.id, channelImageUrl)
            .download(Priority.IMMEDIATE)
        // Any missing episode field throws here, after the image downloads have already been
        // requested but before any row is inserted.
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
        // With no DAO, nothing is stored, but downloads are still queued below.
        getEpisodeDao()?.insertEpisode(podcastDownloadEntity)
        if (playList.isEmpty()) {
            val newPodcastRecord = DownloadPodcastRecord(episode.id!!, episode.audio!!)
            getPodcastRecords().add(newPodcastRecord)
            val mediaItem = MediaItem.Builder().setUri(Uri.parse(episode.audio!!)).build()
            PodcastDownloadProvider.getController(context).addDownload(context, episode.audio!!, mediaItem)
        } else {
            for ((downloadIndex, item) in playList.withIndex()) {
                // Entries with no URL, or one that cannot be encrypted, are not queued but still
                // get a playlist row with a null URL.
                val encryptUrl = item.url?.let { url ->
                    getEncryptedEpisodePlayListUrl(url)
                }
                encryptUrl?.let {
                    val newPodcastRecord = DownloadPodcastRecord(episode.id!!, encryptUrl)
                    getPodcastRecords().add(newPodcastRecord)
                    val mediaItem = MediaItem.Builder().setUri(Uri.parse(encryptUrl)).build()
                    PodcastDownloadProvider.getController(context).addDownload(context, encryptUrl, mediaItem)
                }
                var progress = 0
                if (item.id != null && tracks.isNotEmpty()) {
                    // Throws if tracks is non-empty but none has this item's id.
                    val trackException = tracks
                        .first { it.id == item.id }
                    // An entry whose track has downloadException 2 is stored with progress 100
                    // instead of 0.
                    if (trackException.downloadException == 2) {
                        progress = 100
                    }
                }
                val dao = getEpisodeDao()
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
                // Each entry adds 200 ms, so a 10-entry playlist waits about 2 s before the tracks
                // are queued.
                delay(200)
            }
            // All tracks are queued together after the loop, independent of which playlist entries
            // matched them.
            val downloadTracks = tracks.map { DownloadMusicRecord(episode.id!!, it) }
            getDownloadRecords().addAll(downloadTracks)
            KKApp.downloader.addTracks(ArrayList(tracks))
            KKApp.downloader.startDownloads()
        }
        // A single Unit is emitted once everything is queued, not when downloads finish.
        emit(Unit)
    }

    private suspend fun updatePodcastProgress(
        progress: Int,
        audioUrl: String
    ) {
        withContext(Dispatchers.IO) {
            // Update the database only if this value is divisible by 25
            if (progress == 0 || progress % 25 != 0) {
                return@withContext
            }
            val podcastRecords = getPodcastRecords()
            // If the same URL was recorded more than once, the most recent record decides which
            // episode is updated.
            val data = podcastRecords.lastOrNull {
                it.podcastUrlValue == audioUrl
            }
            // update download progress for temporary row record.
            val episodeKey = data?.episodeKey ?: return@withContext
            val entityWithPlayList = getEpisodeDao()?.findDetailByEpisodeId(episodeKey)?.firstOrNull()
                ?: return@withContext
            val playListEntities = entityWithPlayList.playList
            if (playListEntities.isNotEmpty()) {
                playListEntities.forEachIndexed { index, item ->
                    if (audioUrl == item.url &&
                        item.downloadProgress != progress
                    ) {
                        // The position in the returned list is passed as the playlist index, so
                        // this matches the stored row only when rows come back in playlist-index
                        // order.
                        getEpisodeDao()?.updatePlayListDownloadProgress(episodeKey, index, progress)
                    }
                }
            } else { // file for download.
                // Throws if the detail row has no download entity.
                val entity = entityWithPlayList.podcastDownloadEntity!!
                if (entity.downloadProgress == 100) {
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
            val data = getDownloadRecords().lastOrNull {
                it.trackValue.id == trackId
            }
            val episodeKey = data?.episodeKey ?: return@withContext
            // Update download progress for podcast playlist
            val listEntities = getEpisodeDao()?.findPlayListByEpisodeId(episodeKey) ?: return@withContext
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
            compareValues(item1.playListIndex, item2.playListIndex)
    }
}
