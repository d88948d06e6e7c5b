package app.format

import com.brivalor.api.commonentity.ArtistLists
import com.brivalor.api.commonentity.ArtistNameList
import com.brivalor.api.commonentity.SongEntity
import com.brivalor.api.implementation.search.entity.SearchResponse
import com.brivalor.repository.remote.util.ApiService
import com.brivalor.repository.remote.util.LoginHeaderStore
import com.brivalor.service.`object`.Track
import app.entity.SongInfo
import com.google.gson.Gson
import org.json.JSONObject

object ArtistRoleFormatter {

    /**
     * Main artists joined with ", ", or artistName when there are none, then the featured artists.
     */
    @JvmStatic
    fun format(artistRole: ArtistNameList, artistName: String?): String {
        return join(artistRole.mainArtists, artistRole.featuredArtists, artistName)
    }

    @JvmStatic
    fun getArtistRoleText(artistRole: ArtistNameList, artistName: String?): String {
        return format(artistRole, artistName)
    }

    @JvmStatic
    fun getArtistRoleTextOld(artistRole: ArtistLists, artistName: String?): String {
        return join(artistRole.mainArtistList?.names, artistRole.featuredArtistList?.names, artistName)
    }

    /**
     * The entity's JSON keys are the song keys Track parses, so the Track is read from its JSON;
     * domain prefixes the song URL.
     */
    @JvmStatic
    fun format(entity: SongEntity, domain: String): Track {
        return Track(JSONObject(Gson().toJson(entity)), domain)
    }

    @JvmStatic
    fun format(entity: SongEntity): Track {
        return format(entity, LoginHeaderStore.getUrl(ApiService.WS) ?: "")
    }

    @JvmStatic
    fun toTrack(entity: SongEntity): Track {
        return format(entity)
    }

    @JvmStatic
    fun fromSongEntity(entity: SongEntity): Track {
        return format(entity)
    }

    @JvmStatic
    fun createTrack(entity: SongEntity): Track {
        return format(entity)
    }

    @JvmStatic
    fun fromSongInfo(songInfo: SongInfo): Track {
        return Track(JSONObject(Gson().toJson(songInfo)), LoginHeaderStore.getUrl(ApiService.WS) ?: "")
    }

    @JvmStatic
    fun fromLyricsItem(item: SearchResponse.LyricsList.LyricsItem): Track {
        return Track(JSONObject(Gson().toJson(item)), LoginHeaderStore.getUrl(ApiService.WS) ?: "")
    }

    private fun join(mainArtists: List<String>?, featuredArtists: List<String>?, artistName: String?): String {
        val names = mainArtists.orEmpty().ifEmpty { listOfNotNull(artistName) } + featuredArtists.orEmpty()
        return names.filter { it.isNotEmpty() }.joinToString(", ")
    }
}
