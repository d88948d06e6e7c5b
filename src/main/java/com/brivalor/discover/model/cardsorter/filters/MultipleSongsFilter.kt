/*
 * Gathers the sub-cards of song-list cards with card type 137, then emits them as one section
 * under a header built from the last accepted card's title, content type and uri.
 */
package com.brivalor.discover.model.cardsorter.filters

import com.brivalor.discover.model.card.DiscoverCard
import com.brivalor.discover.model.card.SectionCard
import com.brivalor.discover.model.card.SongListCard

class MultipleSongsFilter : SectionFilter {
    var cards: ArrayList<DiscoverCard> = arrayListOf()
    var title = ""
    var contentType: String = ""
    var contentTypeGroupUri: String = ""
    override fun accept(card: DiscoverCard?) {
        if (card != null && card.cardType == 137 && card is SongListCard) {
            cards.addAll(card.subCards)
            title = card.title
            contentType = card.contentType
            contentTypeGroupUri = card.contentUri
        }
    }

    override fun appendSection(i: Int, list: MutableList<DiscoverCard>?): Int {
        // Each collected card gets position i + 1, style equal to the number of collected cards,
        // rank 1 and no parent; e.g. i = 4 with three cards gives position 5 and style 3.
        var sectionIndex = i + 1
        cards.forEach {
            it.position = sectionIndex
            it.style = cards.size
            it.rank = 1
            it.parentCard = null
        }
        list?.add(SectionCard(contentType, title, contentTypeGroupUri, true))
        list?.addAll(cards)
        // Emptying the list lets the next section start fresh, while the header fields keep their
        // last values.
        cards.clear()
        return sectionIndex
    }
}
