/*
 * Builds a people shelf card whose items become PageLinkCard sub cards; its type label follows the
 * first sub card's profile type rather than a fixed word.
 */
package com.brivalor.discover.model.card;

import com.brivalor.api.implementation.discover.entity.ShelfEntity;

class PeopleCard extends MultiCard {
    PeopleCard(ShelfEntity shelfEntity) {
        super(shelfEntity);

        ShelfEntity.ContentInfo contentInfo = shelfEntity.contentInfo;
        label = contentInfo.label;
        if (contentInfo.reason != null) {
            photoUrl = contentInfo.reason.description;
            contentId = contentInfo.reason.id;
            contentUri = contentInfo.reason.type;
        }

        parseSubCards(contentInfo.items);
    }

    @Override
    public int getCardType() {
        return CardType.TYPE_SUB_PEOPLE;
    }

    @Override
    public String getTypeLabel() {
        // The fallback needs an empty list, which the constructor never leaves behind, because
        // parseSubCards throws when nothing parses.
        if (subCards.size() == 0) {
            return "people";
        }

        return subCards.get(0).getTypeLabel();
    }
}
