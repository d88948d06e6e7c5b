/*
 * Base for media cards that carry an optional profile page. By default it navigates to the
 * new-albums loader, and it can run a request keyed by its play URL and subtitle.
 */
package com.brivalor.discover.model.card;

import androidx.annotation.Nullable;

import app.behavior.BehaviorCriteria;
import com.brivalor.api.implementation.discover.entity.BaseContentEntity;
import com.brivalor.discover.model.DiscoverCallbacks;
import com.brivalor.discover.model.RequestBuilder;
import com.brivalor.discover.model.page.ProfileInfo;

public abstract class MediaCard extends DiscoverCard {

    @Nullable
    public ProfileInfo page;

    MediaCard(BaseContentEntity baseContentEntity) {
        super(baseContentEntity);
    }

    @Nullable
    @Override
    public ProfileInfo getPage() {
        return page;
    }

    @Override
    protected void onNavigate(DiscoverCallbacks callbacks, BehaviorCriteria behaviorCriteria) {
        callbacks.loadNewAlbums(clickUrl, subtitle, behaviorCriteria);
    }

    public void execute2(RequestBuilder executor, BehaviorCriteria behaviorCriteria) {
        // The trace is applied before the request is built, so the criteria passed as the callback
        // already refer to this card.
        behaviorCriteria.applyTrace(this);

        // playUrl serves as the page token and subtitle as the category id.
        executor.setPageToken(playUrl)
                .setCategoryId(subtitle)
                .setCallback(behaviorCriteria)
                .execute();
    }
}
