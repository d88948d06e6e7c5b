/*
 * Mutable artist record with id, name, cover, link and availability flag.
 */
package app.music.info

data class ArtistInfo(
    var id: String,
    var name: String,
    var coverUrl: String,
    var url: String,
    var isAvailable: Boolean
)
