/*
 * Describes one recent track read from JSON, where SerializedName ties each property to its wire
 * key (startedAt to started_at, for example) and album and artist decode as nested objects.
 */
package com.brivalor.api.implementation.lanrivex.entity

import com.google.gson.annotations.SerializedName

data class RecentTrackEntity(
    @SerializedName("id")
    var id: Long,
    @SerializedName("name")
    var name: String,
    @SerializedName("started_at")
    var startedAt: Int,
    @SerializedName("duration")
    var duration: Int,
    @SerializedName("url")
    var url: String,
    @SerializedName("available")
    var available: Boolean,
    @SerializedName("explicit")
    var explicit: Boolean,
    @SerializedName("album")
    var album: Album,
    @SerializedName("artist")
    var artist: Artist
)
