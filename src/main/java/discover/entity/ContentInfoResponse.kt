/*
 * Gson model of a content-info reply: the response wraps one ContentInfo under content_info, which
 * nests an owner record, the current program, highlight strings and ActionInfo actions. Each
 * property has an initializer, so a JSON key that is missing keeps its default (null, 0, false or
 * an empty id).
 */
package discover.entity

import com.google.gson.annotations.SerializedName

class ContentInfoResponse : BaseEntity() {

    class ContentInfo {

        class OwnerInfo {
            @SerializedName("id")
            var id: String? = null

            @SerializedName("name")
            var name: String? = null

            @SerializedName("avatar_url")
            var avatarUrl: String? = null

            /**
             * Numeric territory id, paired with the territory text below; stays 0 when the key is
             * absent.
             */
            @SerializedName("terr_id")
            var terrId: Int = 0

            @SerializedName("territory")
            var territory: String? = null

            @SerializedName("verified")
            var verified: Boolean = false

            @SerializedName("is_hidden")
            var isHidden: Boolean = false
        }

        class ProgramInfo {
            @SerializedName("id")
            var id: Int = 0

            @SerializedName("name")
            var name: String? = null

            @SerializedName("stream_type")
            var streamType: String? = null

            @SerializedName("subscription_type")
            var subscriptionType: String? = null

            @SerializedName("tag")
            var tag: String? = null

            @SerializedName("host_name")
            var hostName: String? = null

            @SerializedName("is_highlight")
            var isHighlight: Boolean = false

            @SerializedName("is_subscribed")
            var isSubscribed: Boolean = false

            /**
             * started_at and ended_at are kept as raw Int values with no conversion here; both are
             * 0 when absent.
             */
            @SerializedName("started_at")
            var startedAt: Int = 0

            @SerializedName("ended_at")
            var endedAt: Int = 0

            @SerializedName("image_url")
            var imageUrl: String? = null

            @SerializedName("thumbnail_url")
            var thumbnailUrl: String? = null

            @SerializedName("guests_names")
            var guestsNames: List<String>? = null
        }

        /**
         * The only non-null String in ContentInfo: it defaults to an empty string rather than null
         * when the id key is missing.
         */
        @SerializedName("id")
        var id: String = ""

        @SerializedName("category")
        var category: String? = null

        @SerializedName("topic")
        var topic: String? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("owner")
        var owner: OwnerInfo? = null

        @SerializedName("visitors")
        var visitors: Int = 0

        @SerializedName("audio_stream_available")
        var audioStreamAvailable: Boolean = false

        @SerializedName("current_program")
        var currentProgram: ProgramInfo? = null

        @SerializedName("highlight")
        var highlight: List<String>? = null

        /**
         * Uses the shared ActionInfo type, the same one the podcast article and song-list entities
         * read from their own actions key.
         */
        @SerializedName("actions")
        var actions: List<ActionInfo>? = null
    }

    /**
     * Top-level payload; null when the reply carries no content_info object.
     */
    @SerializedName("content_info")
    var contentInfo: ContentInfo? = null
}
