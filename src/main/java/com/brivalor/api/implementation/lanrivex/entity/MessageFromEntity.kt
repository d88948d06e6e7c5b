/*
 * Describes a message sender read from a message's "from" key; its JSON keys also appear in
 * MessageAttachmentEntity, though there id is a String rather than a Long.
 */
package com.brivalor.api.implementation.lanrivex.entity

import com.google.gson.annotations.SerializedName

data class MessageFromEntity(
    @SerializedName("id")
    var id: Long,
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
