/*
 * Exposes podcast download data and actions by passing most calls straight to a LibraryRepository;
 * a few calls add checks for readiness or existence before reading. The longest path is
 * saveRecord, which runs a chain of repository flows, keeps what each step yields in local
 * variables, and then either saves the assembled playlist, timed text, collected flag and tracks,
 * or falls back to a repository lookup if any step failed. updateRecord and observeMatches both
 * run other repository flows first and then call saveRecord.
 */
package com.brivalor.domain.usecase.implementation

import app.card.PodcastEpisode
import app.lanrivex.error.DownloadDisabledException
import app.lanrivex.error.NotDownloadedException
import app.podcast.entity.PodcastPlayList
import com.brivalor.domain.repository.ArtistNameRepository
import com.brivalor.domain.repository.LibraryRepository
import com.brivalor.domain.repository.MediaRepository
import com.brivalor.domain.usecase.TrackUseCase
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.db.entity.PodcastDownloadWithPlayList
import com.brivalor.service.db.entity.PodcastPlayListEntity
import com.brivalor.service.`object`.Track
import discover.entity.PodcastEpisodeCollectionEntity
import discover.entity.PodcastEpisode as PodcastEpisodeDetail
import discover.entity.TimedText
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

/**
 * The opt-in is needed because flatMapMerge is an experimental kotlinx.coroutines API. The media
 * and artist-name repositories are used only inside saveRecord, to turn playlist entries into
 * tracks.
 */
@ExperimentalCoroutinesApi
class PodcastDownloadUseCaseImpl(
    private val podcastDownloadRepository: LibraryRepository,
    private val songRemoteRepository: MediaRepository,
    private val encryptRemoteRepository: ArtistNameRepository
) : TrackUseCase {
    override fun getCount(): Flow<Int> {
        return podcastDownloadRepository.getCount()
    }

    override fun observeAllTracks(): Flow<List<PodcastEpisode>> {
        return podcastDownloadRepository.observeAllSongs()
    }

    override fun observeTrack(episodeId: String): Flow<PodcastDownloadWithPlayList> {
        return podcastDownloadRepository.observeEntity(episodeId)
    }

    /**
     * flatMapMerge does not cancel older inner flows, so each true readiness emission adds another
     * summaries flow alongside the earlier ones. A false emission throws inside the flow, which
     * ends it with DownloadDisabledException.
     */
    override fun observeByIds(episodeIds: List<String>): Flow<List<PodcastEpisodeCollectionEntity>> {
        return podcastDownloadRepository.isReady()
            .flatMapMerge { ready ->
                if (ready) {
                    podcastDownloadRepository.observeSummaries(episodeIds)
                } else {
                    throw DownloadDisabledException()
                }
            }
    }

    override fun observeEntities(episodeId: String): Flow<List<PodcastDownloadWithPlayList>> {
        return podcastDownloadRepository.observeSongs(episodeId)
    }

    override fun observeById(channelId: String): Flow<Unit> {
        return podcastDownloadRepository.observeGroup(channelId)
    }

    override fun setFavorite(episodeId: String, favorite: Boolean) {
        podcastDownloadRepository.setFavorite(episodeId, favorite)
    }

    override fun observeAll(): Flow<Unit> {
        return podcastDownloadRepository.observeLatest()
    }

    /**
     * The result depends on readiness and whether an entry exists. Ready and existing checks the
     * stored audio of the episode. Ready but missing gives true. Not ready and missing throws
     * NotDownloadedException. Not ready but existing gives true.
     */
    override fun observeExists(episodeId: String): Flow<Boolean> {
        return podcastDownloadRepository.hasEntry(episodeId)
            .flatMapMerge { exists ->
                podcastDownloadRepository.isReady().flatMapMerge { ready ->
                    if (ready && exists) {
                        podcastDownloadRepository.observeArtist(episodeId).flatMapMerge { model ->
                            podcastDownloadRepository.observeExists(episodeId, model.audio!!)
                        }.catch {
                            emit(true)
                        }
                    } else if (ready) {
                        flowOf(true)
                    } else if (!exists) {
                        throw NotDownloadedException()
                    } else {
                        flowOf(true)
                    }
                }
            }
    }

    /**
     * Each stage starts once for every value the stage before it emits and ignores that value, so
     * saveRecord runs once per emission of observeTrack.
     */
    override fun observeMatches(episodeId: String, channelId: String, title: String, channelTitle: String, image: String): Flow<List<PodcastDownloadWithPlayList>> {
        return podcastDownloadRepository.observeOne(episodeId).flatMapMerge {
            podcastDownloadRepository.observeTrack(episodeId)
        }.flatMapMerge {
            saveRecord(episodeId, channelId, title, channelTitle, image)
        }.flatMapMerge {
            podcastDownloadRepository.observeSongs(episodeId)
        }
    }

    override fun observeFiles(episode: PodcastEpisode): Flow<List<PodcastPlayListEntity>> {
        return podcastDownloadRepository.observeSources(episode)
    }

    override fun deleteByIds(episodeIds: List<String>): Flow<Unit> {
        return podcastDownloadRepository.observeByIdList(episodeIds)
    }

    override fun updateProgress(episodeInfo: PodcastEpisode, resetPlayback: Boolean, progress: Int) {
        podcastDownloadRepository.updateEntry(
            episodeInfo,
            resetPlayback,
            progress
        )
    }

    override fun observeByAlbum(episodeId: String): Flow<List<PodcastEpisode>> {
        return podcastDownloadRepository.observeTracks(episodeId)
    }

    /**
     * The steps below pass nothing to each other except the episode model. Everything else is
     * collected into these locals, which the final savePlaylist call reads.
     */
    override fun saveRecord(episodeId: String, channelId: String, title: String, channelTitle: String, image: String): Flow<Unit> {
        var model = PodcastEpisodeDetail()
        var collected = false
        val podcastPlayList = ArrayList<PodcastPlayList>()
        val discoverList = ArrayList<TimedText>()
        val songList = ArrayList<Track>()
        return podcastDownloadRepository.observeResults(episodeId, channelId, title, channelTitle, image)
            .flatMapMerge {
                podcastDownloadRepository.observeRoot()
            }.flatMapMerge {
                podcastDownloadRepository.observeRecent()
            }.flatMapMerge {
                // This catch logs the error and emits nothing, so a failure here stops the rest of
                // the chain for that emission without reaching the error fallback below.
                podcastDownloadRepository.isLoaded().flatMapMerge { ready ->
                    podcastDownloadRepository.observeFavorites(ready)
                }.catch { e ->
                    KKDebug.error("PodcastDownload", e.stackTraceToString())
                }
            }.flatMapMerge {
                // The model is kept for the playlist and transcript checks, and is also passed on
                // so that the next step can read its id.
                podcastDownloadRepository.observeArtist(episodeId).onEach { result ->
                    model = result
                }
            }.flatMapMerge { podcastModel ->
                podcastDownloadRepository.observeAlbum(podcastModel.id!!).onEach { collection ->
                    collected = collection.isCollected!!
                }
            }.flatMapMerge {
                // With a playlist, the entries are collected first. Tracks are fetched only when
                // hasPending is true: the entries are mapped to ids, then to names under the
                // "song" key, and the songs are loaded. The Any() placeholders exist only to
                // trigger the next stage.
                if (model.hasPlaylist!!) {
                    podcastDownloadRepository.observeLinks(episodeId)
                        .onEach { entities ->
                            podcastPlayList.addAll(entities)
                        }.flatMapMerge {
                            if (!podcastDownloadRepository.hasPending()) {
                                flowOf(Any())
                            } else {
                                podcastDownloadRepository
                                    .observeIds(podcastPlayList)
                                    .flatMapMerge { ids ->
                                        encryptRemoteRepository.observeNames(ids, "song")
                                    }.flatMapMerge { names ->
                                        songRemoteRepository.getSongsByIds(names, 1)
                                            .onEach { songResult ->
                                                songList.addAll(songResult.tracks)
                                            }
                                    }
                            }
                        }
                } else {
                    flowOf(Any())
                }
            }.flatMapMerge {
                // Without a transcript a placeholder list moves the chain forward. Otherwise the
                // timed text entries are collected for the save.
                if (!model.hasTranscript!!) {
                    flowOf(listOf(Any()))
                } else {
                    podcastDownloadRepository
                        .observeAlbums(episodeId)
                        .onEach { entities ->
                            discoverList.addAll(entities)
                        }
                }
            }
            .flatMapMerge {
                // false: every step succeeded; the catch below turns a failure into true
                flowOf(false)
            }
            .catch { e ->
                KKDebug.error("PodcastDownload", e.stackTraceToString())
                // This catch covers every stage above it. For example, a null hasPlaylist makes
                // `!!` throw, and the error path then runs. Failures in savePlaylist or in the
                // fallback below are not caught here.
                emit(true)
            }
            .flatMapMerge { error ->
                if (error) {
                    // On error the repository's observeMatches is used and nothing gathered above
                    // is saved. On success savePlaylist gets everything the earlier steps
                    // collected.
                    podcastDownloadRepository.observeMatches(episodeId, channelId, title, channelTitle, image)
                } else {
                    podcastDownloadRepository.savePlaylist(model, podcastPlayList, discoverList, collected, songList)
                }
            }
    }

    /**
     * This makes the same repository call as deleteByIds, with a single id.
     */
    override fun observeSaved(episodeId: String): Flow<Unit> {
        return podcastDownloadRepository.observeByIdList(listOf(episodeId))
    }

    /**
     * The existing entry is removed first, then saveRecord rebuilds it once for each emission of
     * that removal.
     */
    override fun updateRecord(episodeId: String, channelId: String, title: String, channelTitle: String, image: String): Flow<Unit> {
        return observeSaved(episodeId).flatMapMerge {
            saveRecord(episodeId, channelId, title, channelTitle, image)
        }
    }

    override fun observeDownloads(): Flow<Unit> {
        return podcastDownloadRepository.observeCurrent()
    }

    override fun removeById(episodeId: String): Flow<Unit> {
        return podcastDownloadRepository.observeDownloads(episodeId)
    }

    override fun observeOffline(episodeId: String): Flow<Unit> {
        return podcastDownloadRepository.observePlaylists(episodeId)
    }

    override fun setDownloaded(episodeId: String, value: Boolean): Flow<Unit> {
        return podcastDownloadRepository.observeToggle(episodeId, value)
    }
}
