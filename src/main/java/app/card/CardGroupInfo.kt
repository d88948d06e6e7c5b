/*
 * Mutable holder for one card group: its cards, format type, optional headings, more-URI and
 * tracking value.
 */
package app.card

import app.discover.card.CardBase
import app.type.ContentType

data class CardGroupInfo(
    var formatType: ContentType,
    var header: String?,
    var subheader: String?,
    var moreUri: String?,
    var tracking: String?,
    var cardList: MutableList<CardBase>
)
