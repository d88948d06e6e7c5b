/*
 * Describes one episode of a newest-episodes list. Every property has a default (empty strings,
 * nulls, zero, false, a new PodcastChannelInfo), so an instance can be made with no arguments and
 * filled in afterwards.
 */
package podcast.newest

import app.card.PodcastChannelInfo
import com.brivalor.service.`object`.Photo

data class NewestEpisodeItem(
    var id: String = "",
    var title: String = "",
    var description: String? = "",
    var duration: Long = 0,
    var url: String? = null,
    var audio: String? = null,
    var image: String? = null,
    var imageInfo: Photo? = null,
    var explicit: Boolean = false,
    var publishedAt: Int = 0,
    var hasPlaylist: Boolean = false,
    var hasTranscript: Boolean = false,
    var channel: PodcastChannelInfo = PodcastChannelInfo()
) {
    /**
     * Lists all thirteen properties in declaration order. Description and the media fields may
     * print as null, and channel prints through its own toString.
     */
    override fun toString(): String {
        return "PodcastNewestEpisodeItemInfo(" +
            "id=$id, " +
            "title=$title, " +
            "description=$description, " +
            "duration=$duration, " +
            "url=$url, " +
            "audio=$audio, " +
            "image=$image, " +
            "imageInfo=$imageInfo, " +
            "explicit=$explicit, " +
            "publishedAt=$publishedAt, " +
            "hasPlaylist=$hasPlaylist, " +
            "hasTranscript=$hasTranscript, " +
            "channel=$channel" +
            ")"
    }
}
