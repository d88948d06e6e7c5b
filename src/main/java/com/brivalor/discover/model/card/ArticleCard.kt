/*
 * Builds an article card from a content entity, taking over its content type, replacing the
 * inherited covers with the entity's cover photos, and mapping id, title, cover uri and creation
 * time onto the card.
 */
package com.brivalor.discover.model.card

import com.brivalor.api.implementation.discover.entity.ContentEntity

class ArticleCard(val entity: ContentEntity) : MediaCard(entity) {
    /**
     * Set to false by the presenter for cards shown on non-highlighted capsules of tab 200.
     */
    var isVisible: Boolean = true

    // Stored in seconds, read in milliseconds
    var publishTimeMillis: Long = 0
        get() = field * 1000
        private set

    override fun getTypeLabel(): String = "article"

    override fun getCardType(): Int = 1

    init {
        contentType = entity.contentType
        covers.clear()
        entity.contentInfo?.apply {
            this@ArticleCard.title = id
            coverPhotoInfos?.forEach {
                addCover(it, covers)
            }
            this@ArticleCard.subtitle = title
            clickUrl = coverUri
            publishTimeMillis = createdAt
        }
    }
}
