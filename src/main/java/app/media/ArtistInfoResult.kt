/*
 * Gathers an artist with albums, related artists, top tracks, user profiles and concerts in one
 * result.
 */
package app.media

import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.Concert
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserProfile

/**
 * Each field defaults to empty, so the result can be built bare and filled later.
 */
data class ArtistInfoResult(
        var albums: ArrayList<Album> = arrayListOf(),
        var artist: Artist = Artist(),
        var relatedArtists: ArrayList<Artist> = arrayListOf(),
        var top20Tracks: ArrayList<Track> = arrayListOf(),
        var myBoxUserInfos: ArrayList<UserProfile> = arrayListOf(),
        var concerts: ArrayList<Concert> = arrayListOf()
)
