/*
 * Holds one page of song-based items, along with the total count and the page's offset.
 */
package app.home

data class SongBasedInfo(
    val total: Int,
    val offset: Int,
    val infos: List<SongBasedItemInfo>
)
