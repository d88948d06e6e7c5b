package com.brivalor.domain.repository.implementation

import app.media.ArtistInfoResult
import com.brivalor.api.base.ServerConfig
import com.brivalor.domain.repository.AlbumRepository
import com.brivalor.repository.remote.api.ArtistApi
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserProfile
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONObject

/**
 * Artist pages. The entities are read through the JSON forms that Artist, Album, Track and
 * UserProfile parse.
 */
class DefaultAlbumRepository(
    private val artistApi: ArtistApi,
    private val systemAttributeHandler: ServerConfig
) : AlbumRepository {
    private val gson = Gson()

    override fun getAlbumInfo(id: String): Flow<Artist> {
        return artistApi.fetchArtist(id, systemAttributeHandler.deviceId).map { response ->
            Artist(JSONObject(gson.toJson(response.data?.profile)))
        }
    }

    override fun getAlbumDetail(id: String): Flow<ArtistInfoResult> {
        return artistApi.fetchArtist(id, systemAttributeHandler.deviceId).map { response ->
            val data = response.data
            ArtistInfoResult(
                albums = ArrayList(data?.album.orEmpty().map { Album(JSONObject(gson.toJson(it))) }),
                artist = Artist(JSONObject(gson.toJson(data?.profile))),
                relatedArtists = ArrayList(data?.relatedArtist.orEmpty().map { Artist(JSONObject(it.toString())) }),
                top20Tracks = ArrayList(data?.hotSong.orEmpty().map { Track(JSONObject(gson.toJson(it)), null) }),
                myBoxUserInfos = ArrayList(data?.profile?.users.orEmpty().map { UserProfile(JSONObject(it.toString())) })
            )
        }
    }
}
