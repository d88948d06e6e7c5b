/*
 * Base for cards that can be played. tryPlay applies the trace to the criteria before the
 * subclass's onTryPlay, and fetchPlaylist hands loaded tracks to a callback. The card also carries
 * the behavior data that CardFactory attaches to event cards.
 */
package com.brivalor.discover.model.card;

import androidx.annotation.Nullable;

import app.behavior.BehaviorCriteria;
import app.behavior.TrackingParams;
import app.behavior.UserBehaviorData;
import com.brivalor.api.implementation.discover.entity.BaseContentEntity;
import com.brivalor.api.implementation.discover.entity.Person;
import com.brivalor.discover.model.page.ProfileInfo;
import com.brivalor.general.model.ResultCallback2;
import com.brivalor.service.media.KKPlayerMiddle;

public abstract class PlayableCard extends DiscoverCard {
    public long timestamp;
    public boolean isPremium;
    public boolean isVisible;
    public boolean isLocked;
    public boolean isExplicit;
    public String personUri;
    public String shareText;
    public String footerText;
    @Nullable
    public ProfileInfo personPage;

    /**
     * Starts empty; setUbData replaces it when CardFactory.attachEventData finds the event bit.
     */
    protected UserBehaviorData ubData = new UserBehaviorData();
    protected TrackingParams ubSession = new TrackingParams();

    public PlayableCard(BaseContentEntity entity) {
        super(entity);
    }

    public interface TryPlayListener {
        void onPlayError(int errorCode);
    }

    public static boolean isEventCard(DiscoverCard card) {
        // Tests bit 5 of the stored cardType. Example: TYPE_PLAYLIST_LIST is 34 and 34 >> 5 is 1,
        // so true; TYPE_SUB_PLAYLIST is 64, 64 >> 5 is 2, and 2 & 1 is 0, so false.
        return ((card.cardType >> 5) & 1) == 1;
    }

    public abstract void fetchPlaylist(final ResultCallback2 listener);

    protected abstract void onTryPlay(KKPlayerMiddle player, BehaviorCriteria criteria, final TryPlayListener listener);

    @Override
    @Nullable
    public ProfileInfo getPage() {
        return personPage;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getFooterText() {
        return footerText;
    }

    void setPersonInfo(Person person, boolean isFollowed) {
        // personUri serves as the base URI for the profile type, so it must be set before this
        // call; a null person leaves personPage null.
        personPage = buildPersonPage(person, personUri, isFollowed);
    }

    public void setUbData(UserBehaviorData ubData) {
        this.ubData = ubData;
    }

    public void tryPlay(KKPlayerMiddle player, BehaviorCriteria criteria, final TryPlayListener listener) {
        criteria.applyTrace(this);
        onTryPlay(player, criteria, listener);
    }
}
