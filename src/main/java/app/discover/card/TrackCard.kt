/*
 * Builds a discover card for a track by copying link, title, duration, artist, album and actions
 * from the entity's data.
 */
package app.discover.card

import discover.entity.TrackEntity

class TrackCard(entity: TrackEntity) : CardBase(entity) {
    var title: String = ""
    var artist: String = ""
    var album: String = ""
    var duration: Long = 0L

    init {
        entity.data?.let {
            link = it.link
            title = it.title
            // Scales the source duration by 1000, so 215 becomes 215000.
            duration = it.duration * 1000L
            // A missing detail leaves artist and album as empty strings.
            artist = it.detail?.artistName ?: ""
            album = it.detail?.albumName ?: ""
            applyActions(it.actions)
        }
    }
}
