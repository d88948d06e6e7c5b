/*
 * Section header card whose navigation opens either a genre section or a category list, depending
 * on the discoverSection flag. It also collects child cards so that hasContent can report whether
 * the section has anything to show.
 */
package com.brivalor.discover.model.card;

import app.behavior.BehaviorCriteria;
import com.brivalor.discover.model.DiscoverCallbacks;

import java.util.ArrayList;
import java.util.List;

public class SectionCard extends DiscoverCard {
    private boolean discoverSection;
    private List<DiscoverCard> cards;

    public SectionCard(String contentType, String title, String uri, boolean discoverSection) {
        super(contentType);
        this.subtitle = title;
        this.clickUrl = uri;
        this.discoverSection = discoverSection;
        this.cards = new ArrayList<>();
    }

    @Override
    public String getContentType() {
        // A null or empty contentType falls back to the section title, so a section built without
        // a type still reports one.
        return contentType != null && !contentType.isEmpty() ? contentType : subtitle;
    }

    @Override
    public int getCardType() {
        return 6;
    }

    @Override
    public String getTypeLabel() {
        return subtitle;
    }

    @Override
    protected void onNavigate(DiscoverCallbacks callbacks, BehaviorCriteria behaviorCriteria) {
        if (discoverSection) {
            callbacks.loadGenreSection(subtitle, contentType, clickUrl, behaviorCriteria);
        } else {
            callbacks.loadCategoryList(subtitle, clickUrl, behaviorCriteria);
        }
    }

    public boolean hasContent() {
        // Returns true when the click URL is non-empty, even before any cards are added, or when
        // at least one card has been added.
        return (clickUrl != null && !clickUrl.isEmpty()) || cards.size() != 0;
    }

    public boolean isDiscoverSection() {
        return discoverSection;
    }

    public void addCards(List<DiscoverCard> cards) {
        this.cards.addAll(cards);
    }
}
