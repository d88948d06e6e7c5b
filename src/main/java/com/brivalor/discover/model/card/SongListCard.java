/*
 * Builds a multi-songs shelf card. TYPE_SUB_SONGS makes each item a PlaylistCard2 sub card, and
 * the heading becomes the subtitle that getDisplayName shows before the label.
 */
package com.brivalor.discover.model.card;

import com.brivalor.api.implementation.discover.entity.ShelfEntity;

public class SongListCard extends MultiCard {

    public SongListCard(ShelfEntity entity) {
        super(entity);
        ShelfEntity.ContentInfo contentInfo = entity.contentInfo;
        label = contentInfo.label;
        subtitle = contentInfo.heading;
        parseSubCards(contentInfo.items);
    }

    @Override
    public int getCardType() {
        return CardType.TYPE_SUB_SONGS;
    }

    @Override
    public String getTypeLabel() {
        return "online playlist";
    }
}
