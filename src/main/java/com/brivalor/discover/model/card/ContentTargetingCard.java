/*
 * Builds a media card from a person entity by copying its URIs, title and covers, and builds a
 * profile page from the entity's person that allows showing more only when noPersonMore is false.
 */
package com.brivalor.discover.model.card;

import com.brivalor.api.implementation.discover.entity.PersonEntity;

public class ContentTargetingCard extends MediaCard {
    ContentTargetingCard(PersonEntity entity) {
        super(entity);
        clickUrl = entity.contentInfo.coverUri;
        playUrl = entity.contentInfo.playUri;
        subtitle = entity.contentInfo.title;
        label = entity.contentInfo.label;
        title = entity.contentInfo.id;
        page = buildPersonPage(entity.contentInfo.person, "", !entity.contentInfo.noPersonMore);
        addCovers(entity.contentInfo.coverPhotoInfos, covers);
    }

    @Override
    public int getCardType() {
        return 8;
    }

    @Override
    public String getTypeLabel() {
        return "content targeting";
    }

}
