/*
 * Gson model holding the response status and playlist data with an offset; each field is null when
 * absent.
 */
package com.brivalor.domain.model.entity.playlist

import app.api.response.ApiErrorBody
import com.google.gson.annotations.SerializedName

data class UserPlaylistByTypeEntity(
    @SerializedName("status")
    var status: ApiErrorBody? = null,

    @SerializedName("data")
    var `data`: UserPlaylistWithOffsetEntity? = null
)
