/*
 * Gson model of a user that maps the JSON keys id, name and avatar_url onto mutable properties.
 */
package com.brivalor.api.implementation.search.entity

import com.google.gson.annotations.SerializedName

data class UserEntity(
        @SerializedName("id")
        var id: Long,
        @SerializedName("name")
        var name: String,
        @SerializedName("avatar_url")
        var avatarUrl: String
)
