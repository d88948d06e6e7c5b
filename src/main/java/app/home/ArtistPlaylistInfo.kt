/*
 * Immutable holder of eight string fields; equality and copy cover every one.
 */
package app.home

data class ArtistPlaylistInfo(
    val id: String,
    val title: String,
    val subtitle: String,
    val photo: String,
    val background: String,
    val uri: String,
    val artistId: String,
    val baseOn: String,
)
