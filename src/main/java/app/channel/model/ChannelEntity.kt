/*
 * Turns a Gson-read channel record into a ChannelInfo, using empty strings for a missing id or
 * topic and copying creator and owner details through OwnerCreatorEntity's DTO conversion.
 */
package app.channel.model

import app.mode.ChannelInfo
import com.google.gson.annotations.SerializedName

data class ChannelEntity(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("topic")
    var topic: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("owner")
    var owner: OwnerCreatorEntity? = null,
    @SerializedName("creator")
    var creator: OwnerCreatorEntity? = null,
) {
    /**
     * Converts this entity to a ChannelInfo
     */
    fun toChannelModel(): ChannelInfo {
        // isOfficial is true only when type is exactly "official"; a null type or any other text
        // gives false.
        val result = ChannelInfo(
            channelId = this.id ?: "",
            topic = this.topic ?: "",
            isOfficial = this.type == "official"
        )

        // Map creator fields
        this.creator?.toOwnerCreatorDto()?.let { c ->
            result.djId = c.channelId
            // djId takes the creator's own channel id, not its user id; with no creator, these
            // fields keep ChannelInfo's defaults.
            result.djName = c.name
            result.avatarUrl = c.avatarUrl
            result.isVerified = c.isVerified
        }

        // Map owner fields
        this.owner?.toOwnerCreatorDto()?.let { o ->
            result.ownerId = o.channelId
            result.ownerName = o.name
        }

        return result
    }
}
