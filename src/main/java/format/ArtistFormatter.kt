package format

import app.music.info.ArtistInfo
import com.brivalor.service.`object`.Artist

/**
 * Turns a catalog artist into the Artist that the action dialogs take. The catalog id is the
 * encrypted one, so artistId stays INVALID_ID and openers fall back to encryptedId.
 */
object ArtistFormatter {

    @JvmStatic
    fun createArtist(info: ArtistInfo): Artist = Artist().apply {
        encryptedId = info.id
        artistName = info.name
        photoInfo.url = info.coverUrl
        introUrl = info.url
    }
}
