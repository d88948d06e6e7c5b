/*
 * Immutable record whose equality also compares artistPhotos element by element, in order.
 */
package app.home

data class DailyDiscoveryInfo(
    val id: String,
    val title: String,
    val subTitle: String,
    val photo: String,
    val artistPhotos: List<String>,
    val isForYouPlaylist: Boolean
)
