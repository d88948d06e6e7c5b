package listeners

import app.discover.card.CardBase

/**
 * Card clicks from a holder, with the card's adapter position and, where the holder has one, its
 * title.
 */
interface CardActionListener {
    fun onCardClick(cardBase: CardBase, position: Int, title: String = "")
}
