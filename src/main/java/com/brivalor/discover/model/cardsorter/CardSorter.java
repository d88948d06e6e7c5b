/*
 * Rewrites a list of discover cards in place.
 */
package com.brivalor.discover.model.cardsorter;

import com.brivalor.discover.model.card.DiscoverCard;

import java.util.List;

public interface CardSorter {
    void sortCards(List<DiscoverCard> sourceCardList);
}
