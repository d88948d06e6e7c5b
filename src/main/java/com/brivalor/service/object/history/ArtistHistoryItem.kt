/*
 * Lets an Artist appear in history lists through HistoryItem, reading the name, id and photo URL
 * from the wrapped artist; it inherits toJson unchanged.
 */
package com.brivalor.service.`object`.history

import com.brivalor.service.`object`.Artist

class ArtistHistoryItem(val artist: Artist) : HistoryItem() {
    override fun getType(): String = "artist"

    override fun getName(): String = artist.artistName

    override fun getCreatorName(): String = ""

    /**
     * The numeric artist id is converted to text, because each history item reports its id as a
     * String.
     */
    override fun getContentId(): String = artist.artistId.toString()

    override fun getContent(): Any = artist

    override fun isExplicit(): Boolean = false

    override fun getUrlTemplate(): String {
        return artist.photoInfo.urlTemplate
    }
}
