/*
 * Reads a channel's broadcast history into a list of Track objects, one per entry in the reply,
 * each carrying only the entry's id.
 */
package com.brivalor.api.implementation.lanrivex

import com.google.gson.Gson
import com.brivalor.api.implementation.lanrivex.entity.RecentTracksDataEntity
import com.brivalor.service.`object`.Track

class ChannelRecentTracksApi: LanriVexRequest<ChannelRecentTracksApi, List<Track>>() {

    private var channelId: Long = 0

    override fun parseEntity(gson: Gson, result: String): List<Track> {
        val response = gson.fromJson(result, RecentTracksDataEntity::class.java)
        return ArrayList<Track>().apply {
            for (entity in response.tracks) {
                // Reuse a track already in the list when the same id shows up again
                var track = firstOrNull { it.id == entity.id }
                if (track == null) {
                    track = Track().apply {
                        id = entity.id
                    }
                }
                // A repeated id adds the same Track object again. The list keeps every entry's
                // position but can hold one instance several times, and the lookup scans the whole
                // list each time.
                add(track)
            }
        }
    }

    fun setChannelId(channelId: Long): ChannelRecentTracksApi {
        this.channelId = channelId
        return this
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/channels/$channelId/broadcast-history"
    }
}
