package model

import app.badge.model.BadgeCounterEntity

/**
 * One counter of a badge: its progress towards the target and its missions. isExpanded is the
 * list row's state.
 */
class BadgeCounterItem(entity: BadgeCounterEntity) {
    val name: String = entity.title
    val imageUrl: String = entity.imageUrl
    val target: Int = entity.achieved.value
    val targetText: String = entity.achieved.desc
    val progress: Int = entity.current.value
    val description: String = entity.current.desc
    val type: String = entity.type
    val action: String = entity.actionUrl
    val isAnswered: Boolean = entity.isSubmitted
    val metas: List<EventBadgeCounterMeta> = entity.meta.orEmpty().map { EventBadgeCounterMeta(it) }
    var isExpanded: Boolean = false
}
