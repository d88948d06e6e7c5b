package listeners

import app.discover.card.CardBase
import app.type.ContentType

/**
 * Card shown, card click and "more" click of a card group, with the group's index.
 */
interface GroupItemListener {
    fun onCardSelected(cardBase: CardBase, groupIndex: Int, position: Int, formatType: ContentType)

    fun onCardItemClick(cardBase: CardBase, groupIndex: Int, position: Int, title: String = "")

    fun onTagClicked(url: String?, position: Int)
}
