package com.brivalor.discover.model.card;

import com.brivalor.api.implementation.discover.entity.DescriptionEntity;
import com.brivalor.service.object.PhotoUrl;

import java.util.ArrayList;
import java.util.List;

public class JumboCard extends MediaCard {
    public String summary;
    public List<PhotoUrl> coverPhotos;

    /**
     * Throws IllegalStateException when the content has no cover uri, which becomes the click url.
     * The covers are read before that check.
     */
    public JumboCard(DescriptionEntity entity) {
        super(entity);

        DescriptionEntity.ContentInfo contentInfo = entity.contentInfo;
        // title holds the content id; contentInfo.title goes to subtitle.
        title = contentInfo.id;
        label = contentInfo.label;
        subtitle = contentInfo.title;
        clickUrl = contentInfo.coverUri;
        playUrl = contentInfo.playUri;
        summary = contentInfo.description;
        coverPhotos = new ArrayList<>();

        addCovers(entity.contentInfo.coverPhotoInfos, coverPhotos);
        if (clickUrl == null) {
            throw new IllegalStateException("Click url must not be null.");
        }
    }

    @Override
    public int getCardType() {
        return CardType.TYPE_PLAYLIST;
    }

    @Override
    public String getTypeLabel() {
        return "online playlist";
    }
}
