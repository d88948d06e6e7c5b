/*
 * Builds a chart card from a ChartEntity, wrapping each song as a PlaylistSongInfo and resolving
 * its actions. It keeps the base default of not being playable.
 */
package app.discover.card

import discover.entity.ChartEntity
import app.card.PlaylistSongInfo

class ChartCard(
    entity: ChartEntity
) : CardBase(entity) {

    var title = ""
    var subtitle = ""
    var items = mutableListOf<PlaylistSongInfo>()
    var duration = 0L

    init {
        entity.content?.let {
            link = it.link
            title = it.title
            subtitle = it.subtitle
            // Multiplied by 1000, so 240 becomes 240000.
            duration = it.duration * 1000

            // A null song list leaves items empty.
            it.songs?.forEach { s -> items.add(PlaylistSongInfo(s)) }
            applyActions(it.actions)
        }
    }
}
