/*
 * Gson model of a playlist search result that maps snake_case JSON keys such as cover_url onto
 * properties and nests the owner as a UserEntity.
 */
package com.brivalor.api.implementation.search.entity

import com.google.gson.annotations.SerializedName

data class PlaylistEntity2(
        @SerializedName("id")
        val id: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("url")
        val url: String,
        @SerializedName("cover_url")
        val coverUrl: String,
        @SerializedName("user")
        val user: UserEntity
) {
    override fun toString(): String {
        return "PlaylistEntity(id=$id, title=$title, url=$url, coverUrl=$coverUrl, user=$user)"
    }
}
