/*
 * Builds an event card from an EventEntity with its link, title, image, start and end times, and
 * its click and share actions.
 */
package app.discover.card

import com.brivalor.service.`object`.PhotoUrl
import discover.entity.EventEntity

class EventCard(
    entity: EventEntity
) : CardBase(entity) {

    var title = ""
    var image = PhotoUrl()
    var startTime = 0L
    var endTime = 0L

    init {
        entity.content?.let {
            link = it.link
            title = it.title
            // Both times are multiplied by 1000, so 1700 becomes 1700000. Null content leaves both
            // at 0.
            startTime = it.startTime * 1000
            endTime = it.endTime * 1000

            it.image?.let {
                image = PhotoUrl(it)
            }

            applyActions(it.actions)
        }
    }
}
