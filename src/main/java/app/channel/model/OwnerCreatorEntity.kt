/*
 * Holds an owner or creator record read by Gson and converts it to a full OwnerCreatorInfo or to a
 * shorter ProgramHostInfo host summary, both turning null strings into empty ones.
 */
package app.channel.model

import app.music.info.OwnerCreatorInfo
import app.mode.ProgramHostInfo
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys leave id empty, territoryId 0 and both flags
 * false; the summary uses id as djId, while the DTO carries ownChannelId as channelId.
 */
data class OwnerCreatorEntity(
    // Raw properties for Gson deserialization
    @SerializedName("id")
    var id: String = "",
    @SerializedName("own_channel_id")
    var ownChannelId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("avatar_url")
    var avatarUrl: String? = null,
    @SerializedName("terr_id")
    var territoryId: Int = 0,
    @SerializedName("territory")
    var territory: String? = null,
    @SerializedName("verified")
    var verified: Boolean = false,
    @SerializedName("is_hidden")
    var isHidden: Boolean = false,
) {
    /**
     * Helper to convert to DTO
     */
    fun toOwnerCreatorDto(): OwnerCreatorInfo = OwnerCreatorInfo(
        id = this.id.orEmpty(),
        channelId = this.ownChannelId ?: "",
        name = this.name ?: "",
        avatarUrl = this.avatarUrl ?: "",
        terrId = this.territoryId,
        terrName = this.territory ?: "",
        isVerified = this.verified,
        isHidden = this.isHidden
    )

    /**
     * Helper to convert to Model (Host)
     */
    fun toOwnerSummary(): ProgramHostInfo = ProgramHostInfo(
        djId = this.id,
        djName = this.name ?: "",
        avatarUrl = this.avatarUrl ?: "",
        isVerified = this.verified
    )
}
