/*
 * Models one message as parsed by Gson, nesting its sender as a MessageFromEntity and its
 * attachments as MessageAttachmentEntity objects.
 */
package com.brivalor.api.implementation.lanrivex.entity

import com.google.gson.annotations.SerializedName

data class MessageEntity(
    @SerializedName("id")
    var id: Long,
    @SerializedName("text")
    var text: String,
    @SerializedName("created_at")
    var createdAt: Long,
    @SerializedName("from")
    var user: MessageFromEntity,
    @SerializedName("attachments")
    var attachments: List<MessageAttachmentEntity>
)
