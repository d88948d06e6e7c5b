/*
 * Callbacks a card row uses to read grid span counts and toggle refresh state.
 */
package com.brivalor.discover.v4.eventcards;

import com.brivalor.discover.model.card.DiscoverCard;

public interface CardHost {
	int getSpanCount();

	int getCardSpan(DiscoverCard item, int spanCount);

	void setRefreshing(boolean refreshing);
}
