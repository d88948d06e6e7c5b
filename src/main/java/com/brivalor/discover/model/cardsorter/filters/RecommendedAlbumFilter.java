/*
 * Keeps only the first card of card type 65 whose content type is recommended_album_list. It
 * appends that card at the current position, with no header and no increment.
 */
package com.brivalor.discover.model.cardsorter.filters;

import com.brivalor.discover.model.card.DiscoverCard;

import java.util.ArrayList;
import java.util.List;

public class RecommendedAlbumFilter implements SectionFilter {
    private List<DiscoverCard> pendingCards = new ArrayList<>();

    @Override
    public int appendSection(int preSectionPosition, List<DiscoverCard> resultCards) {
        for (DiscoverCard card : pendingCards) {
            card.position = preSectionPosition;
            // At most one card is held, so the style is 1 whenever a card is appended.
            card.style = pendingCards.size();
        }

        resultCards.addAll(pendingCards);
        pendingCards.clear();

        return preSectionPosition;
    }

    @Override
    public void accept(DiscoverCard eventCard) {
        if (eventCard.getCardType() == 65 && "recommended_album_list".equals(eventCard.getContentType())) {
            // Later matches are ignored once one card is held.
            if (pendingCards.isEmpty()) {
                pendingCards.add(eventCard);
            }
        }
    }
}
