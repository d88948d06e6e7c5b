/*
 * Card that opens a URI: launch applies the criteria to the card, then feeds linkUri, title and
 * criteria to the navigator before navigating, while track reports clickUrl and title.
 */
package com.brivalor.discover.model.card;

import android.support.annotation.Nullable;

import com.brivalor.api.implementation.discover.entity.CardEntity;
import com.brivalor.discover.model.DiscoverNavigator;
import com.brivalor.discover.model.DiscoverReporter;
import com.brivalor.discover.model.entity.DiscoverEntity;
import com.brivalor.service.object.ublog.Criteria;

public abstract class UriBasedMusicCard extends EventCard {
    @Nullable
    public DiscoverEntity discoverItem;

    UriBasedMusicCard(CardEntity remoteData) {
        super(remoteData);
    }

    @Nullable
    @Override
    public DiscoverEntity getDiscoverItem() {
        return this.discoverItem;
    }

    public void launch(DiscoverNavigator navigator, Criteria criteria) {
        // Applied before setCriteria, so the navigator gets criteria already updated from this
        // card.
        criteria.apply(this);
        navigator.setUri(linkUri).setTitle(title).setCriteria(criteria).navigate();
    }

    @Override
    protected void track(DiscoverReporter reporter, Criteria criteria) {
        // Reports clickUrl, not the linkUri that launch uses.
        reporter.reportUri(this.clickUrl, this.title, criteria);
    }
}
