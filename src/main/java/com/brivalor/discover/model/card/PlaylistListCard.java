/*
 * Builds a multi-playlist shelf card. Its TYPE_SUB_PLAYLIST type makes CardFactory turn each item
 * into an OnlinePlaylistCard2, and its heading becomes the subtitle that getDisplayName prefers.
 */
package com.brivalor.discover.model.card;

import com.brivalor.api.implementation.discover.entity.ShelfEntity;

class PlaylistListCard extends MultiCard {
    PlaylistListCard(ShelfEntity shelfEntity) {
        super(shelfEntity);

        ShelfEntity.ContentInfo contentInfo = shelfEntity.contentInfo;
        label = contentInfo.label;
        subtitle = contentInfo.heading;

        parseSubCards(contentInfo.items);
    }

    @Override
    public int getCardType() {
        return CardType.TYPE_SUB_PLAYLIST;
    }

    @Override
    public String getTypeLabel() {
        return "online playlist";
    }
}
