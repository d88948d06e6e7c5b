/*
 * Gson wrapper holding the entries read from the JSON playlist array.
 */
package app.podcast.entity

import com.google.gson.annotations.SerializedName

data class PodcastPlayListEntity (
    @SerializedName("playlist") var playList: List<PodcastPlayList>
)
