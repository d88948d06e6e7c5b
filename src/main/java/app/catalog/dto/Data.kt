/*
 * Holds one profile-style JSON object as deserialized by Gson, with each property mapped from its
 * snake_case key through @SerializedName.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a key missing from the JSON leaves its property
 * null; callers must null-check each value, including the nested currentChannel and theme objects.
 */
data class Data(
    @SerializedName("own_channel_id") val ownChannelId: String? = null,
    @SerializedName("terr_id") val terrId: Int? = null,
    @SerializedName("encrypted_id") val encryptedId: String? = null,
    @SerializedName("verified") val verified: Boolean? = null,
    @SerializedName("is_hidden") val isHidden: Boolean? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("current_channel") val currentChannel: CurrentChannelEntity? = null,
    @SerializedName("followers") val followers: Int? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    @SerializedName("following") val following: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("theme") val theme: Theme? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("relationship") val relationship: String? = null,
    @SerializedName("territory") val territory: String? = null
)
