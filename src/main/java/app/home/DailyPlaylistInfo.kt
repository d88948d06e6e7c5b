/*
 * Four immutable strings; as a data class, copy() can change any subset.
 */
package app.home

data class DailyPlaylistInfo(
    val title: String,
    val subTitle: String,
    val photo: String,
    val listId: String,
)
