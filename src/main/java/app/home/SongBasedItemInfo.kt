/*
 * Describes one song-based home item, which is shown with a photo and split title text and may be
 * an advert.
 */
package app.home

import com.brivalor.service.`object`.Photo

data class SongBasedItemInfo(
    val prefix: String,
    val title: String,
    val suffix: String,
    val subTitle: String,
    val photo: Photo,
    val listId: String,
    val type: PlayContentType,
    val batch: Int,
    val uri: String,
    val tracking: String
) {
    /**
     * Computed from type on each read, and as a body property it is left out of equals and copy.
     */
    val isAd: Boolean
        get() = type == PlayContentType.AD
}
