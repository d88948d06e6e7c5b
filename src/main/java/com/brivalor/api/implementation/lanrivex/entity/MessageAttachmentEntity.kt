/*
 * Holds one message attachment read from JSON by Gson, each property bound to the key in its
 * @SerializedName, with image fields and sender-style profile fields side by side in one flat
 * record.
 */
package com.brivalor.api.implementation.lanrivex.entity

import com.google.gson.annotations.SerializedName

data class MessageAttachmentEntity(
    @SerializedName("type")
    var type: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("image_url")
    var imageUrl: String,
    @SerializedName("thumbnail_url")
    var thumbnailUrl: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("avatar_url")
    var avatarUrl: String,
    @SerializedName("terr_id")
    var terrId: Int,
    @SerializedName("territory")
    var territory: String,
    @SerializedName("verified")
    var verified: Boolean,
    @SerializedName("is_hidden")
    var isHidden: Boolean
)
