/*
 * Collects cards whose content type is recommended_playlist and appends them through buildSection
 * as a section of type 2.
 */
package com.brivalor.discover.model.cardsorter.filters;

import com.brivalor.discover.model.card.DiscoverCard;

import java.util.ArrayList;
import java.util.List;

public class RecommendedPlaylistFilter extends BaseSectionFilter {
    private static final String TYPE_KEY = "recommended_playlist";
    private static final int SECTION_TYPE = 2;

    private List<DiscoverCard> pendingCards = new ArrayList<>();

    public RecommendedPlaylistFilter() {

    }

    @Override
    public int appendSection(int pos, List<DiscoverCard> resultCards) {
        // Advanced on every call, even with no cards held.
        pos++;
        resultCards.addAll(buildSection(pos, pendingCards));
        // Cleared after the cards were copied into resultCards, ready for the next sort.
        pendingCards.clear();

        return pos;
    }

    @Override
    public void accept(DiscoverCard eventCard) {
        if (TYPE_KEY.equals(eventCard.getContentType())) {
            pendingCards.add(eventCard);
        }
    }

    @Override
    int getSectionType() {
        return SECTION_TYPE;
    }
}
