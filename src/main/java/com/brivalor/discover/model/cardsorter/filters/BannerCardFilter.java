/*
 * Merges all cards of card type 4 into one banner. appendSection adds the banner without taking a
 * section position.
 */
package com.brivalor.discover.model.cardsorter.filters;

import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.RunwayCard;

import java.util.List;

public class BannerCardFilter implements SectionFilter {
    /**
     * The first matched card; the sub-cards of later matches are added to it, so that object
     * itself is changed.
     */
    private RunwayCard banner;

    @Override
    public void accept(DiscoverCard eventCard) {
        if (eventCard.getCardType() == 4) {
            if (banner == null) {
                banner = (RunwayCard) eventCard;
            } else {
                banner.subCards.addAll(((RunwayCard) eventCard).subCards);
            }
        }
    }

    @Override
    public int appendSection(int preSectionPosition, List<DiscoverCard> resultCards) {
        if (banner != null) {
            resultCards.add(banner);
            // Reset so that the next sort starts without a banner.
            banner = null;
        }
        return preSectionPosition;
    }
}
