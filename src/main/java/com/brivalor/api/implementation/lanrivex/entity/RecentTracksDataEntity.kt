/*
 * Wraps the recent-track list that the JSON carries under the key data.
 */
package com.brivalor.api.implementation.lanrivex.entity

import com.google.gson.annotations.SerializedName

data class RecentTracksDataEntity(
    @SerializedName("data")
    var tracks: List<RecentTrackEntity>
)
