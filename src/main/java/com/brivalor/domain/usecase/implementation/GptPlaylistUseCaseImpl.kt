/*
 * Reads a title and a list of track ids out of a JSON request body and emits them as one pair. It
 * also turns a name and those ids into a playlist flow from the search repository.
 */
package com.brivalor.domain.usecase.implementation

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.domain.repository.SearchRepository
import com.brivalor.domain.usecase.LyricsUseCase
import com.brivalor.service.`object`.CplPlaylist
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GptPlaylistUseCaseImpl(
    private val gptPlaylistRepository: SearchRepository,
    private val gson: Gson
): LyricsUseCase {
    private data class MessageEntity(
        @SerializedName("title")
        val title: String,
        @SerializedName("track_ids")
        val trackIds: List<String>,
    )

    override fun observeLyrics(requestBody: String): Flow<Pair<String, List<String>>> {
        return flow {
            // Parsing happens when the flow is collected, once for each collector.
            gson.fromJson(requestBody, MessageEntity::class.java).apply { emit(title to trackIds) }
        }
    }

    override fun observeSongs(name: String, trackIds: List<String>): Flow<CplPlaylist> = gptPlaylistRepository.observeResults(name, trackIds)
}
