package format

import com.brivalor.api.implementation.search.entity.SearchSong
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.PhotoUrl

/**
 * Turns the album part of a search song result into the Album the search lists show.
 */
object AlbumMapper {

    @JvmStatic
    fun fromSearchSong(song: SearchSong): Album = Album().apply {
        id = song.albumId
        name = song.albumName ?: ""
        // A missing photo info leaves the PhotoUrl defaults.
        photo = PhotoUrl(song.albumPhotoInfo)
        // The API sends album_is_auth as 1 for an authorized album, as Album's JSON parsing reads it.
        isAuthorized = song.albumIsAuth == 1
        isExplicit = song.albumIsExplicit
        artist.artistId = song.artistId
        artist.artistName = song.artistName ?: ""
        artist.photoInfo = PhotoUrl(song.artistPhotoInfo)
    }
}
