package model

import app.daldavik.FansBadgeEntity
import com.brivalor.service.`object`.PhotoUrl

/**
 * A fan badge as the badge lists show it.
 */
class UserBadge(entity: FansBadgeEntity) {
    val id: String = entity.id
    val title: String = entity.name
    val photo: PhotoUrl = PhotoUrl(entity.photo)
}
