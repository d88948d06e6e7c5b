/*
 * Wraps the list of messages found under the JSON "data" key.
 */
package com.brivalor.api.implementation.lanrivex.entity

import com.google.gson.annotations.SerializedName

data class MessageDataEntity(
    @SerializedName("data")
    var data: List<MessageEntity>
)
