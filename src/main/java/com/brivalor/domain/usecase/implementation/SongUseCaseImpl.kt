/*
 * Exposes song lookups, id encryption, alternative songs, playback requests and lyrics as Flows
 * built on three repositories. Most chains start from resolveEncryptedIds, which takes the track's
 * stored encrypted id or asks the encrypt repository for one. That id is then fed through
 * flatMapMerge into remote calls. getTicket updates the passed track from the refetched song
 * before the request. Lyrics combine local share info with remote lyrics, and observeLyrics runs
 * that chain on a main-thread scope and reports through a callback.
 */
package com.brivalor.domain.usecase.implementation

import com.brivalor.domain.repository.ArtistNameRepository
import com.brivalor.domain.repository.MediaRepository
import com.brivalor.domain.repository.ShareRepository
import com.brivalor.domain.usecase.EpisodeUseCase
import com.brivalor.library.utils.KKDebug
import com.brivalor.repository.remote.util.ApiException
import com.brivalor.service.`object`.Lyrics
import com.brivalor.service.`object`.Track
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SongUseCaseImpl(
    songLocalRepository: ShareRepository,
    songRemoteRepository: MediaRepository,
    encryptRemoteRepository: ArtistNameRepository,
) : EpisodeUseCase {

    companion object {
        private const val TAG = "SongUseCase"
    }

    private val localRepository = songLocalRepository
    private val remoteRepository = songRemoteRepository
    private val encryptRepository = encryptRemoteRepository
    /**
     * Coroutines launched here run on the main dispatcher.
     */
    private val scope = MainScope()

    override fun getSongsByIds(songIds: List<String>, option: Int) =
        remoteRepository.getSongsByIds(songIds, option)

    /**
     * Failures are logged with the full stack trace and then rethrown, so callers still receive
     * the error.
     */
    override fun encryptSongIds(songIds: List<Long>): Flow<List<String>> = encryptRepository
        .observeNames(songIds, "song")
        .catch { e ->
            KKDebug.error(TAG, "getEncryptIds Failed e = ${e.stackTraceToString()}")
            throw e
        }

    /**
     * Chains three lookups: the encrypted id, media info for that id, then the full song by the
     * media's songId. A null songId fails the flow with ApiException.
     */
    override fun getAlternativeSong(track: Track) = resolveEncryptedIds(track)
        .flatMapMerge { encryptId ->
            // 虛擬歌曲只有encryptId
            // 一般情況下不會發生encryptId為空字串, 但若是API不論如何都沒有取得id則拋出錯誤
            if (encryptId.isBlank()) {
                throw ApiException(-109, "No Encrypt ID")
            }
            remoteRepository.getMediaInfo(encryptId)
        }.flatMapMerge { song ->
            song.songId?.let { m_id ->
                getSongsByIds(listOf(m_id), 1)
            } ?: throw ApiException(-109, "")
        }

    override fun getTicket(
        track: Track,
        version: Long,
        forceRefresh: Boolean,
        quality: Int?,
    ) = resolveEncryptedIds(track)
        .flatMapMerge { encryptId ->
            // 虛擬歌曲只有encryptId
            // 一般情況下不會發生encryptId為空字串, 但若是API不論如何都沒有取得id則拋出錯誤
            if (encryptId.isBlank()) {
                throw ApiException(-109, "No Encrypt ID")
            }
            getSongsByIds(listOf(encryptId), 1)
        }
        .flatMapMerge { song ->
            song.tracks.find { it.id == track.id }?.let { result ->
                track.replaceData(result)
            }

            // The track passed here has had replaceData applied with the matching entry of the
            // refetched song. If no entry matches, the track is left unchanged.
            remoteRepository.getTicket(track.encryptedId, track, version, forceRefresh, quality)
        }

    override fun observeLyrics(
        track: Track,
        withShareUrl: Boolean,
        onFetch: (Lyrics) -> Unit
    ) {
        // Any error in the lyrics chain becomes an empty Lyrics, so onFetch is still called on
        // failure.
        scope.launch {
            getLyrics(track, withShareUrl)
                .catch { emit(Lyrics()) }
                .collect { onFetch(it) }
        }
    }

    override fun getLyrics(track: Track, withShareUrl: Boolean): Flow<Lyrics> {
        val publicUrl = if (withShareUrl) {
            // The share URL is built only when requested; otherwise an empty string is passed to
            // the remote call.
            localRepository.buildShareUrl(track.id.toString())
        } else {
            ""
        }
        // Keeps the locally stored lyrics for the final step
        val result = Ref.ObjectRef<Lyrics>()
        return localRepository.getShareInfo(track.id)
            .onEach { result.element = it }
            .flatMapMerge {
                // A failure to resolve an id becomes a blank id, which yields an empty Lyrics
                // instead of an error.
                resolveEncryptedIds(track).catch { emit("") }
            }.flatMapMerge { encryptId ->
                if (encryptId.isBlank()) {
                    flowOf(Lyrics())
                } else {
                    // The remote call runs once per local emission. If it emits null, the next
                    // step falls back to the locally stored lyrics kept in result.
                    remoteRepository.getLyrics(encryptId, publicUrl)
                }
            }
            .flatMapMerge { lyrics ->
                flowOf(lyrics ?: result.element)
            }
    }

    // Songs without an encrypted id get one from the encrypt repository
    private fun resolveEncryptedIds(track: Track) = if (track.encryptedId.isEmpty()) {
        // An empty result list maps to "", which callers treat as a missing id.
        encryptSongIds(listOf(track.id)).map { it.firstOrNull() ?: "" }
    } else {
        flowOf(track.encryptedId)
    }
}
