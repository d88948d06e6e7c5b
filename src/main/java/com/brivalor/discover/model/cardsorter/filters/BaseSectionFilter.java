/*
 * Shared header builder for filters that group held cards into a capped section under a
 * SectionCard.
 */
package com.brivalor.discover.model.cardsorter.filters;

import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.SectionCard;

import java.util.List;

abstract class BaseSectionFilter implements SectionFilter {
    /**
     * Most cards that one built section keeps.
     */
    static final int MAX_CARDS = 10;

    /**
     * Changes and returns the given list: when it is not empty, a header goes in front and cards
     * past the cap are removed.
     */
    List<DiscoverCard> buildSection(int pos, List<DiscoverCard> cards) {
        int cardCount = cards.size();
        if (cardCount > 0) {
            DiscoverCard firstItem = cards.get(0);
            SectionCard section = new SectionCard(firstItem.getContentType(), firstItem.label, firstItem.coverUrl, true);
            // The header receives the cards only when they exceed the cap or the first card has a
            // label. It gets them before trimming, and its style keeps the count from before
            // trimming: 14 cards give the header style 14, while each kept card gets style 10.
            if (cardCount > MAX_CARDS || (firstItem.label != null && !firstItem.label.isEmpty())) {
                section.addCards(cards);
                if (cardCount > MAX_CARDS) {
                    cards.subList(MAX_CARDS, cardCount).clear();
                }
            }

            int sectionCardCount = cards.size();
            for (int i=0; i<sectionCardCount; i++) {
                DiscoverCard c = cards.get(i);
                c.position = pos;
                c.style = sectionCardCount;
                c.rank = getSectionType();
                // Labels are cleared only after the header copied the first card's label.
                c.label = "";
            }
            section.position = pos;
            section.style = cardCount;
            section.rank = getSectionType();
            cards.add(0, section);
        }
        return cards;
    }

    abstract int getSectionType();
}
