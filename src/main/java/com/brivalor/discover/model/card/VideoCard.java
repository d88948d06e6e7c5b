/*
 * Builds a video card from a content detail entity and requires a cover URI for navigation.
 * getTitle4 returns the first cover URL, or the source thumbnail when that URL is absent.
 */
package com.brivalor.discover.model.card;

import app.behavior.BehaviorCriteria;
import com.brivalor.api.implementation.discover.entity.ContentDetail;
import com.brivalor.discover.model.DiscoverCallbacks;

public class VideoCard extends DiscoverCard {
    public String description2;
    public String fallbackTitle;

    public VideoCard(ContentDetail entity) {
        super(entity);
        title = entity.contentInfo.id;
        label = entity.contentInfo.label;
        subtitle = entity.contentInfo.title;
        description2 = entity.contentInfo.subtitle;
        clickUrl = entity.contentInfo.coverUri;
        playUrl = entity.contentInfo.playUri;
        coverUrl = entity.contentInfo.contentTypeGroupUri;
        addCovers(entity.contentInfo.coverPhotoInfos, covers);
        this.fallbackTitle = entity.contentInfo.sourceInfo.thumbnail;
        // Checked only after all fields are copied, so an entity whose coverUri is null is
        // rejected with IllegalStateException.
        if (clickUrl == null) {
            throw new IllegalStateException("Click url must not be null.");
        }
    }

    @Override
    public int getCardType() {
        return 9;
    }

    @Override
    public String getTypeLabel() {
        return "video";
    }

    @Override
    protected void onNavigate(DiscoverCallbacks callbacks, BehaviorCriteria behaviorCriteria) {
        callbacks.loadNewAlbums(clickUrl, subtitle, behaviorCriteria);
    }

    public String getTitle4() {
        // Returns the thumbnail from sourceInfo when covers is empty or the first cover's url is
        // null or ""; otherwise it returns the first cover's url.
        return covers.isEmpty() || covers.get(0).url == null || covers.get(0).url.isEmpty() ? fallbackTitle : covers.get(0).url;
    }
}
