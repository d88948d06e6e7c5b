package model

import app.daldavik.FansBadgeDetailEntity
import com.brivalor.service.`object`.PhotoUrl

/**
 * A fan badge's detail: its artist, the member's line and the date it was received.
 */
class BadgeDetail(entity: FansBadgeDetailEntity) {
    val id: String = entity.data.id
    val artistId: String = entity.data.artist.id
    val artist: String = entity.data.artist.name
    val photo: PhotoUrl = PhotoUrl(entity.data.artist.photo)
    val userName: String = entity.data.description.member
    val description: String = entity.data.description.achievement
    val datePrefix: String = entity.data.received.text
    val timestamp: Long = entity.data.received.timestamp
}
