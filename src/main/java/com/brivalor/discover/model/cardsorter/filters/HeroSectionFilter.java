/*
 * Builds the hero section from cards of card type 64, cast to MultiCard. The header SectionCard
 * takes the card's content type, display name and footer. The card's sub-cards follow it, detached
 * from their parent. appendSection gives the header and cards the next position, rank 3, and a
 * style equal to the card count.
 */
package com.brivalor.discover.model.cardsorter.filters;

import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.MultiCard;
import com.brivalor.discover.model.card.SectionCard;

import java.util.ArrayList;
import java.util.List;

public class HeroSectionFilter implements SectionFilter {
    /**
     * Taken from the latest type-64 card; each new match replaces it.
     */
    private SectionCard header;
    /**
     * Sub-cards of every type-64 card seen, in arrival order, kept even when a later header
     * replaces an earlier one.
     */
    private List<DiscoverCard> cards = new ArrayList<>();
    private static final int LAYOUT_TYPE = 3;

    @Override
    public void accept(DiscoverCard eventCard) {
        if (eventCard.getCardType() == 64) {
            MultiCard multiCard = (MultiCard) eventCard;
            header = new SectionCard(eventCard.getContentType(), multiCard.getDisplayName(), ((MultiCard)eventCard).footer, true);
            for (DiscoverCard subCard : ((MultiCard)eventCard).getSubCards()) {
                subCard.parentCard = null;
            }
            cards.addAll(((MultiCard)eventCard).getSubCards());
        }
    }

    @Override
    public int appendSection(int preSectionPosition, List<DiscoverCard> resultCards) {
        // With no type-64 card seen, nothing is added and the position does not advance.
        if (header == null) {
            return preSectionPosition;
        }

        int pos = preSectionPosition+1;
        int cardCount = cards.size();

        // section title
        header.position = pos;
        header.style = cardCount;
        header.rank = LAYOUT_TYPE;

        // section cards
        for (DiscoverCard c : cards) {
            c.position = pos;
            c.style = cardCount;
            c.rank = LAYOUT_TYPE;
        }

        resultCards.add(header);
        resultCards.addAll(cards);

        // Both are reset so that the next sort starts empty.
        header = null;
        cards.clear();

        return pos;
    }
}
