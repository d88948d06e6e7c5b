/*
 * Gson maps the album_audio_quality JSON list into this nullable holder.
 */
package com.brivalor.api.implementation.discover.entity

import com.google.gson.annotations.SerializedName

class AlbumSourceEntity(
    @SerializedName("album_audio_quality")
    val audioQualities: ArrayList<String>? = null
)
