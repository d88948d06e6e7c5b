/*
 * Gson envelope whose data field, declared nullable, holds the transcript entity of a response.
 */
package app.podcast.entity

import com.google.gson.annotations.SerializedName
import com.brivalor.api.implementation.podcast.PodcastTranscriptApi

data class TranscriptDataEntity(
    @SerializedName("data") var data: PodcastTranscriptApi.TranscriptEntity?
)
