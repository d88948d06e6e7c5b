/*
 * Mutable album record holding ids, name, cover, link, availability and explicit flags.
 */
package app.music.info

data class AlbumInfo(
    var id: String,
    var name: String,
    var coverUrl: String,
    var url: String,
    var isAvailable: Boolean,
    var isExplicit: Boolean
)
