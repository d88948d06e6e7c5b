/*
 * Builds a playable article card from an ArticleEntity by copying its link, title, duration and
 * cover and resolving its click and share actions. With null content, every field keeps its
 * default.
 */
package app.discover.card

import com.brivalor.service.`object`.PhotoUrl
import discover.entity.ArticleEntity

class ArticleCard(
    entity: ArticleEntity
) : CardBase(entity) {

    var title = ""
    var cover = PhotoUrl()
    var duration = 0L

    init {
        entity.content?.let {
            link = it.link
            title = it.title
            // Duration is multiplied by 1000, so 90 becomes 90000.
            duration = it.duration * 1000

            it.cover?.let { cover = PhotoUrl(it) }
            applyActions(it.actions)
        }
    }

    override fun isPlayable(): Boolean = true
}
