package format

import app.entity.AlbumSummary
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.PhotoUrl

/**
 * Turns an album record of a profile's collected albums into the Album the profile lists show.
 */
object AlbumSummaryMapper {

    @JvmStatic
    fun toAlbum(summary: AlbumSummary): Album = Album().apply {
        id = summary.albumId
        name = summary.albumName ?: ""
        date = summary.albumDate ?: ""
        // A missing photo info leaves the PhotoUrl defaults.
        photo = PhotoUrl(summary.albumPhotoInfo)
        isAuthorized = summary.albumIsAuth
        isExplicit = summary.albumIsExplicit
        artist.artistId = summary.artistId
        artist.artistName = summary.artistName ?: ""
    }
}
