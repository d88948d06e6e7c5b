/*
 * accept() sees every card first; appendSection() then emits the held cards and returns the
 * position.
 */
package com.brivalor.discover.model.cardsorter.filters;

import com.brivalor.discover.model.card.DiscoverCard;

import java.util.List;

public interface SectionFilter {
    void accept(DiscoverCard eventCard);
    int appendSection(int preSectionPosition, List<DiscoverCard> resultCards);
}
