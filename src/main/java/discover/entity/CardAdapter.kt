/*
 * Describes a timed content card that Gson fills from JSON: the outer entity wraps content info,
 * which carries a title, an id, a resource with type, thumbnail and channel details, created and
 * ended times, and a list of actions.
 */
package discover.entity

import com.google.gson.annotations.SerializedName

class CardAdapter : BaseEntity() {

    /**
     * Stays null when the JSON has no content_info key.
     */
    @SerializedName("content_info")
    var contentInfo: TimedContentInfo? = null

    class TimedContentInfo {
        @SerializedName("title")
        var title: String = ""

        @SerializedName("id")
        var id: String = ""

        @SerializedName("resource")
        var resource: ContentResource? = null

        @SerializedName("created_at")
        var createdAt: Long = 0

        @SerializedName("ended_at")
        var endedAt: Long = 0

        /**
         * Stays null, not empty, when the actions key is missing.
         */
        @SerializedName("actions")
        var actions: List<ActionInfo>? = null

        class ContentResource {
            @SerializedName("type")
            var type: String? = null

            @SerializedName("id")
            var id: String? = null

            @SerializedName("thumbnail")
            var thumbnail: String? = null

            @SerializedName("channel_name")
            var channelName: String? = null

            @SerializedName("published_at")
            var publishedAt: Int = 0
        }
    }
}
