/*
 * Collects cards whose content type is sponsored_playlist and appends them through buildSection as
 * a section of type 1.
 */
package com.brivalor.discover.model.cardsorter.filters;

import com.brivalor.discover.model.card.DiscoverCard;

import java.util.ArrayList;
import java.util.List;

public class SponsoredPlaylistFilter extends BaseSectionFilter {
    private static final String TYPE_KEY = "sponsored_playlist";
    private static final int SECTION_TYPE = 1;

    private List<DiscoverCard> pendingCards = new ArrayList<>();

    public SponsoredPlaylistFilter() {

    }

    @Override
    public int appendSection(int pos, List<DiscoverCard> resultCards) {
        // Incremented even with nothing held, so this filter always uses a section number.
        pos++;
        resultCards.addAll(buildSection(pos, pendingCards));
        // Cleared after the cards were copied into resultCards, so the next sort starts empty.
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
