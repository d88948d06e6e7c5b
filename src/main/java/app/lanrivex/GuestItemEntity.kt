/*
 * Gson-mapped guest record: each text field stays null when its key is missing from the JSON,
 * while the verified and is_hidden flags default to false.
 */
package app.lanrivex

import com.google.gson.annotations.SerializedName

data class GuestItemEntity(
    @SerializedName("id") val id: String? = null,
    @SerializedName("own_channel_id") val ownChannelId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    @SerializedName("territory") val territory: String? = null,
    @SerializedName("verified") val verified: Boolean = false,
    @SerializedName("is_hidden") val isHidden: Boolean = false
)
