/*
 * Builds an article card from an album-shaped entity, either nested under a parent card or wrapped
 * in a content-data entity. It exposes a millisecond duration and whether its first cover is
 * rectangular.
 */
package com.brivalor.discover.model.card;

import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.api.implementation.discover.entity.AlbumEntity;
import com.brivalor.api.implementation.discover.entity.ContentDataEntity;

import java.util.ArrayList;

public class ArticleCard2 extends MediaCard {
    private Long durationSeconds;
    private boolean rectangleCover;

    ArticleCard2(AlbumEntity entity, DiscoverCard parent) {
        super(entity);
        parentCard = parent;
        title = entity.id;
        covers = new ArrayList<>();
        // Only the first cover's shape decides the flag. An empty cover list throws
        // IndexOutOfBoundsException here, while a null shape simply yields false.
        rectangleCover = "rectangle".equals(entity.coverPhotoInfos.get(0).shape);
        for (PhotoInfo photoInfo : entity.coverPhotoInfos) {
            addCover(photoInfo, covers);
        }
        subtitle = entity.title;
        clickUrl = entity.coverUri;
        playUrl = entity.playUri;
        description = entity.shareUrl;
        setActions(entity.moreActions);
        if (entity.sourceInfo != null) {
            durationSeconds = entity.sourceInfo.createdAt;
        }
        if (parent != null) {
            contentType = parent.contentType;
        }
    }

    ArticleCard2(ContentDataEntity entity) {
        // The delegate receives a null parent, so contentType is left unset there and is taken
        // from the wrapper entity instead.
        this(entity.contentInfo, null);
        contentType = entity.contentType;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getCardType() {
        return 0;
    }

    @Override
    public String getTypeLabel() {
        return "article";
    }

    public long getDurationMillis() {
        // The stored value is multiplied by 1000, so 90 gives 90000. Without source info the value
        // stays null and 0 is returned.
        return durationSeconds == null ? 0L : durationSeconds * 1000L;
    }

    public boolean isRectangleCover() {
        return rectangleCover;
    }
}
