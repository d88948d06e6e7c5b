/*
 * Builds a multi-article shelf card whose cover comes from the content type group URI; its
 * TYPE_ARTICLE type makes CardFactory build each sub card as an ArticleCard2 from an AlbumEntity.
 */
package com.brivalor.discover.model.card;

import com.brivalor.api.implementation.discover.entity.ShelfEntity;

public class ArticleCard3 extends MultiCard {
    ArticleCard3(ShelfEntity shelfEntity) {
        super(shelfEntity);

        ShelfEntity.ContentInfo contentInfo = shelfEntity.contentInfo;
        label = contentInfo.label;
        coverUrl = contentInfo.contentTypeGroupUri;

        parseSubCards(contentInfo.items);
    }

    @Override
    public int getCardType() {
        return CardType.TYPE_ARTICLE;
    }

    @Override
    public String getTypeLabel() {
        return "article";
    }
}
