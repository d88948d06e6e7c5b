/*
 * Builds a playable discover card from a runway entity by copying the id, title, cover and actions
 * from its content info.
 */
package app.discover.card

import com.brivalor.service.`object`.PhotoUrl
import discover.entity.RunwayEntity

class RunwayCard(entity: RunwayEntity) : CardBase(entity) {
    var title: String = ""
    var action: PhotoUrl = PhotoUrl()

    init {
        // Without content info, title and action keep their empty defaults.
        entity.contentInfo?.let {
            link = it.id
            title = it.title
            it.cover?.let { p -> action = PhotoUrl(p) }
            applyActions(it.actions)
        }
    }

    override fun isPlayable(): Boolean = true
}
