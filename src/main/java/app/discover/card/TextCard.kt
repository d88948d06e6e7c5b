/*
 * Builds a text card from a ContentInfoResponse, taking its link from the id and its text fields
 * from the current program, and resolves its actions.
 */
package app.discover.card

import discover.entity.ContentInfoResponse

class TextCard(
    entity: ContentInfoResponse
) : CardBase(entity) {

    var title = ""
    var subtitle = ""
    var description = ""

    init {
        entity.contentInfo?.let {
            link = it.id
            // Each of these three fields falls back to an empty string when currentProgram, or its
            // value, is null.
            title = it.currentProgram?.name ?: ""
            subtitle = it.currentProgram?.tag ?: ""
            description = it.currentProgram?.imageUrl ?: ""
            applyActions(it.actions)
        }
    }
}
