package com.brivalor.domain.usecase

import app.media.Song2Result
import app.media.Ticket
import app.result.Result2
import com.brivalor.service.`object`.Lyrics
import com.brivalor.service.`object`.Track
import kotlinx.coroutines.flow.Flow

interface EpisodeUseCase {
    fun getSongsByIds(songIds: List<String>, option: Int): Flow<Song2Result>

    fun encryptSongIds(songIds: List<Long>): Flow<List<String>>

    fun getAlternativeSong(track: Track): Flow<Song2Result>

    fun getTicket(track: Track, version: Long = 0, forceRefresh: Boolean = false, quality: Int? = null): Flow<Result2<Ticket>>

    fun observeLyrics(track: Track, withShareUrl: Boolean, onFetch: (Lyrics) -> Unit)

    fun getLyrics(track: Track, withShareUrl: Boolean): Flow<Lyrics>
}
