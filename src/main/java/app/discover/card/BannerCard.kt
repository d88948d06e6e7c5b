/*
 * Builds a banner card whose link is taken from the click_cover action, so applyActions has to run
 * before link is assigned.
 */
package app.discover.card

import discover.entity.LinkEntity

class BannerCard(
    entity: LinkEntity
): CardBase(entity) {

    var title = ""

    init {
        entity.content?.let {
            title = it.title
            applyActions(it.actions)
            link = clickCoverUriInfo.uri
        }
    }
}
