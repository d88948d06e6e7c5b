/*
 * Builds a multi-album shelf card. It copies the shelf label and the optional reason, then turns
 * up to ten shelf items into AlbumCard sub cards through CardFactory.createSubCard, which picks
 * AlbumCard because getCardType returns TYPE_SUB_ALBUM.
 */
package com.brivalor.discover.model.card;

import com.brivalor.api.implementation.discover.entity.ShelfEntity;

class AlbumCard2 extends MultiCard {
    AlbumCard2(ShelfEntity shelfEntity) {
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
        return CardType.TYPE_SUB_ALBUM;
    }

    @Override
    public String getTypeLabel() {
        return "album";
    }
}
