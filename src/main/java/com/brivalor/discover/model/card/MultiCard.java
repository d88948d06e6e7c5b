/*
 * Base of shelf cards that hold a list of sub cards. Subclasses set their own fields first and
 * then call parseSubCards, which asks CardFactory to build each item according to this card's
 * type. Field order matters because PageLinkCard and PlaylistCard2 copy fields from the parent
 * while they are being built.
 */
package com.brivalor.discover.model.card;

import app.behavior.BehaviorCriteria;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.brivalor.api.implementation.discover.entity.ShelfEntity;
import com.brivalor.discover.model.DiscoverCallbacks;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiCard extends DiscoverCard {
    List<DiscoverCard> subCards = new ArrayList<>();
    private String entityId;
    public String footer;

    public MultiCard(ShelfEntity entity) {
        super(entity);

        ShelfEntity.ContentInfo contentInfo = entity.contentInfo;
        // A missing contentInfo leaves both values as "" instead of failing here.
        entityId = contentInfo != null ? contentInfo.sourceType : "";
        footer = contentInfo != null ? contentInfo.moreUri : "";
    }

    @Override
    protected void onNavigate(DiscoverCallbacks callbacks, BehaviorCriteria criteria) {

    }

    public List<DiscoverCard> getSubCards() {
        return subCards;
    }

    String getEntityId() {
        return entityId;
    }

    public String getDisplayName() {
        if (subtitle != null && !subtitle.isEmpty()) {
            return subtitle;
        }

        if (label != null && !label.isEmpty()) {
            return label;
        }

        return "";
    }

    void parseSubCards(JsonArray items) {
        CardFactory cardFactory = CardFactory.getInstance();
        int size = items.size();
        // Example: 12 items, with item 3 not an object, yield nine sub cards from indices 0 to 9.
        // Any exception, including one from createSubCard, drops just that item.
        for (int i = 0; i < size && i < 10; i++) { // at most 10 sub cards; broken ones are skipped
            try {
                JsonObject item = items.get(i).getAsJsonObject();
                subCards.add(cardFactory.createSubCard(item.toString(), this));
            } catch (Exception ignore) {}
        }

        // Throwing here fails the subclass constructor, so a shelf with no usable items never
        // becomes a card.
        if (subCards.size() == 0) {
            throw new RuntimeException("No subCards.");
        }
    }
}
