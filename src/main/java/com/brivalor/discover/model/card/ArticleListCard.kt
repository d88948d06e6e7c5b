/*
 * Builds an article card from collection content, taking over its content type, its cover photos
 * in place of inherited covers, and its id, title, cover uri and creation time.
 */
package com.brivalor.discover.model.card

import com.brivalor.api.implementation.discover.entity.CollectionContent

class ArticleListCard(val entity: CollectionContent) : MediaCard(entity) {
    override fun getTypeLabel(): String = "article"

    override fun getCardType(): Int = 2

    // Stored in seconds, read in milliseconds
    var publishTimeMillis: Long = 0
        get() = field * 1000
        private set

    init {
        contentType = entity.contentType
        // Cleared first so only this entity's photos remain; with no contentInfo, covers stay
        // empty and title, subtitle, click url and publish time are left unset.
        covers.clear()
        entity.contentInfo?.apply {
            this@ArticleListCard.title = id
            coverPhotoInfos?.forEach {
                addCover(it, covers)
            }
            this@ArticleListCard.subtitle = title
            clickUrl = coverUri
            publishTimeMillis = createdAt
        }
    }
}
