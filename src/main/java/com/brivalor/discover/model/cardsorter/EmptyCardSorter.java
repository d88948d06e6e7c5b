/*
 * Leaves the card list exactly as it was given.
 */
package com.brivalor.discover.model.cardsorter;

import com.brivalor.discover.model.card.DiscoverCard;

import java.util.List;

class EmptyCardSorter implements CardSorter {
    EmptyCardSorter() {
    }

    @Override
    public void sortCards(List<DiscoverCard> sourceCardList) {
    }
}
