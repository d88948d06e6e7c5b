/*
 * Adds a nullable offset string, read from JSON key "offset", to the base user playlist fields.
 */
package com.brivalor.domain.model.entity.playlist

import com.google.gson.annotations.SerializedName

data class UserPlaylistWithOffsetEntity(
    @SerializedName("offset")
    val offset: String? = null
) : BaseUserPlaylistEntity()
