package model

import app.badge.model.CounterMetaEntity

/**
 * One mission of a badge counter, with the uri its row opens.
 */
class EventBadgeCounterMeta(entity: CounterMetaEntity) {
    val title: String = entity.title
    val imageUrl: String = entity.imageUrl
    val action: String = entity.uri
}
