/*
 * A history entry that holds no model object, only an id, name and photo URL passed in by the
 * caller.
 */
package com.brivalor.service.`object`.history

class VirtualPlaylistHistoryItem(
    private val id: String,
    private val name: String,
    private val photoURL: String
) : HistoryItem() {
    override fun getUrlTemplate(): String {
        return photoURL
    }

    override fun getType(): String {
        return "virtual_playlist"
    }

    override fun getCreatorName(): String {
        return ""
    }

    override fun getContentId(): String {
        return id
    }

    /**
     * This is the only item type here whose content is null, so callers must handle null.
     */
    override fun getContent(): Any? {
        return null
    }

    override fun getName(): String {
        return name
    }

    override fun isExplicit(): Boolean {
        return false
    }
}
