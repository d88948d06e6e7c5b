/*
 * Splits cards of card type 66 into two groups: the first one whose content type is
 * recommended_artist, and all other type-66 cards in arrival order. appendSection adds the artist
 * card first, then the rest, all at the current position without an increment. Each card's style
 * is the size of its own group: one artist card and three others give styles 1 and 3.
 */
package com.brivalor.discover.model.cardsorter.filters;

import com.brivalor.discover.model.card.DiscoverCard;

import java.util.ArrayList;
import java.util.List;

public class RecommendedArtistFilter implements SectionFilter {
    private static final String ARTIST_TYPE_KEY = "recommended_artist";

    /**
     * Type-66 cards with any other content type; all of them are kept.
     */
    private List<DiscoverCard> otherCards = new ArrayList<>();
    /**
     * Holds at most one card, because later artist cards are ignored.
     */
    private List<DiscoverCard> recommendedArtistCards = new ArrayList<>();

    @Override
    public int appendSection(int preSectionPosition, List<DiscoverCard> resultCards) {
        for (DiscoverCard card : recommendedArtistCards) {
            card.position = preSectionPosition;
            card.style = recommendedArtistCards.size();
        }
        for (DiscoverCard card : otherCards) {
            card.position = preSectionPosition;
            card.style = otherCards.size();
        }

        resultCards.addAll(recommendedArtistCards);
        resultCards.addAll(otherCards);
        recommendedArtistCards.clear();
        otherCards.clear();

        return preSectionPosition;
    }

    @Override
    public void accept(DiscoverCard eventCard) {
        if (eventCard.getCardType() == 66) {
            if (ARTIST_TYPE_KEY.equals(eventCard.getContentType())) {
                if (recommendedArtistCards.isEmpty()) {
                    recommendedArtistCards.add(eventCard);
                }
            } else {
                otherCards.add(eventCard);
            }
        }
    }
}
