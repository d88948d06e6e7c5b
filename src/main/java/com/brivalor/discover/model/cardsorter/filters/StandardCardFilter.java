/*
 * Collects cards of card type 9 and appends them through buildSection as a section of type 1. The
 * position advances on every call, even with nothing held.
 */
package com.brivalor.discover.model.cardsorter.filters;

import com.brivalor.discover.model.card.DiscoverCard;

import java.util.ArrayList;
import java.util.List;

public class StandardCardFilter extends BaseSectionFilter {
    private List<DiscoverCard> pendingCards = new ArrayList<>();

    public StandardCardFilter() {

    }

    @Override
    public int appendSection(int pos, List<DiscoverCard> resultCards) {
        pos++;
        resultCards.addAll(buildSection(pos, pendingCards));
        pendingCards.clear();

        return pos;
    }

    @Override
    public void accept(DiscoverCard eventCard) {
        if (9 == eventCard.getCardType()) {
            pendingCards.add(eventCard);
        }
    }

    @Override
    int getSectionType() {
        return 1;
    }
}
