package app.lanrivex

import app.channel.model.ChannelEntity
import app.channel.model.OwnerCreatorEntity
import app.mode.ProgramInfo
import com.google.gson.annotations.SerializedName
import subscribe.SubscribeInfo

data class ProgramEntity(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("name") var name: String? = null,
    @SerializedName("subscription_type") var subscriptionType: String? = null,
    @SerializedName("stream_type") var streamType: String? = null,
    @SerializedName("tag") var tag: String? = null,
    @SerializedName("host_name") var hostName: String? = null,
    @SerializedName("guests_names") var guestNameList: ArrayList<String>? = null,
    @SerializedName("is_highlight") var isHighlight: Boolean = false,
    @SerializedName("is_subscribed") var isSubscribed: Boolean = false,
    @SerializedName("started_at") var startedAt: Long? = null,
    @SerializedName("ended_at") var endedAt: Long? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("thumbnail_url") var thumbnailUrl: String? = null,
    @SerializedName("host") var hostEntity: OwnerCreatorEntity? = null,
    @SerializedName("channel") var channel: ChannelEntity? = null,
) {

    /**
     * Each call builds a new ProgramInfo. Null strings become empty strings and a null guest list
     * becomes an empty list, while channel and host stay null when absent.
     */
    fun toDomainModel(): ProgramInfo {
        // Times are multiplied by 1000, so a started_at of 120 yields 120000. A missing value
        // yields -1 rather than null, and endedAt follows the same rule.
        val startedAt = this.startedAt?.let { it * 1000 } ?: -1
        val endedAt = this.endedAt?.let { it * 1000 } ?: -1
        // Subscription state reuses the program id, so an unset id of -1 is carried into
        // SubscribeInfo as well.
        val subscribeInfo = SubscribeInfo(
            type = subscriptionType ?: "",
            id = id,
            isSubscribed = isSubscribed
        )
        return ProgramInfo(
            id = id,
            name = name ?: "",
            tag = tag ?: "",
            hostName = hostName ?: "",
            guestNameList = guestNameList ?: emptyList(),
            isHighlight = isHighlight,
            startedAt = startedAt,
            endedAt = endedAt,
            imageUrl = imageUrl ?: "",
            thumbnailUrl = thumbnailUrl ?: "",
            streamType = streamType ?: "",
            subscribeInfo = subscribeInfo,
            channelInfo = channel?.toChannelModel(),
            programHostInfo = hostEntity?.toOwnerSummary()
        )
    }
}
