/*
 * Builds a playable jumbo card from a JumboEntity with its link, title, subtitle, description and
 * image, and resolves its actions. Helpers report whether a description exists and whether the
 * content type is one of two special link kinds.
 */
package app.discover.card

import com.brivalor.service.`object`.PhotoUrl
import discover.entity.JumboEntity

class JumboCard(
    entity: JumboEntity
): CardBase(entity) {

    var title = ""
    var subtitle = ""
    var image = PhotoUrl()
    var description = ""

    init {
        entity.content?.let {
            link = it.link
            description = it.description
            title = it.title
            subtitle = it.subtitle

            it.image?.let {
                image = PhotoUrl(it)
            }

            applyActions(it.actions)
        }
    }

    override fun isPlayable(): Boolean = true

    /**
     * Content with no description leaves this empty, so the result is false.
     */
    fun hasDescription() = description.isNotEmpty()
    /**
     * True only for the two listed content types. Any other value, including an empty one, gives
     * false.
     */
    fun isSpecialLink() = contentType == "playlist_of_the_year" || contentType == "universal_link"
}
