/*
 * Holds one podcast episode, both as parsed by Gson and as a Room row in podcast_episode. Only id,
 * channel_id, duration, last_play and position are stored; every other field is @Ignore'd and
 * lives only in memory. The channel link comes from the stored channel_id, or from the nested
 * channel object when that is empty. Resuming playback needs both position and last_play:
 * getStartPosition returns the saved position only when isResumable holds, else 0.
 */
package app.card

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.brivalor.service.`object`.PhotoUrl
import java.io.Serializable

@Entity(tableName = "podcast_episode")
class PodcastEpisode : Serializable{
    @SerializedName("id")
    @ColumnInfo(name = "id")
    @PrimaryKey
    var id: String = ""

    // channel
    @SerializedName("channel")
    @Ignore
    var channel: PodcastChannelInfo = PodcastChannelInfo()

    /**
     * The initializer copies the default channel's id at construction. The getter returns the
     * stored value unless it is empty, then falls back to channel.id, so JSON with only a nested
     * channel still yields its id.
     */
    @SerializedName("channel_id")
    @ColumnInfo(name = "channel_id")
    var channelId: String = channel.id
        get() {
            if(field.isNotEmpty()) {
                return field
            } else {
                return channel.id
            }
        }

    // episode
    @SerializedName("title")
    @Ignore
    var title: String = ""

    @SerializedName("url")
    @Ignore
    var url: String? = null

    @SerializedName("description")
    @Ignore
    var description: String? = ""

    @SerializedName("audio")
    @Ignore
    var audio: String? = null

    @SerializedName("image")
    @Ignore
    var image: String? = null

    @SerializedName("timeLeft")
    @Ignore
    var timeLeft: String = ""

    @SerializedName("image_info")
    @Ignore
    var imageInfo: PhotoUrl? = null

    @SerializedName("is_playing")
    @Ignore
    var isPlaying: Boolean? = null

    @SerializedName("explicit")
    @Ignore
    var explicit: Boolean = false

    @SerializedName("has_playlist")
    @Ignore
    var hasPlaylist: Boolean = false

    @SerializedName("publishedAt")
    @Ignore
    var publishedAt: Int = 0

    @SerializedName("duration")
    @ColumnInfo(name = "duration")
    var duration: Long = 0L

    @SerializedName("last_play")
    @ColumnInfo(name = "last_play")
    var lastPlay: Long = 0

    /**
     * -1 marks no saved position, but 0 is a real one: position 0 with lastPlay 5 is resumable,
     * while position 0 with lastPlay 0 is not.
     */
    @SerializedName("position")
    @ColumnInfo(name = "position")
    var position: Long = -1L

    @SerializedName("is_download_failed")
    @Ignore
    var isDownloadFailed: Boolean? = null

    @SerializedName("is_collected")
    @Ignore
    var isCollected: Boolean = false

    @SerializedName("has_transcript")
    @Ignore
    var hasTranscript: Boolean = false

    fun isResumable() : Boolean {
        return position > -1L && lastPlay > 0
    }

    /**
     * Where playback of the episode starts: the saved position when it can be resumed, else the
     * beginning.
     */
    fun getStartPosition(): Long = if (isResumable()) position else 0L
}
