/*
 * Base of every discover card. It holds the display fields that card constructors fill from server
 * entities, the integer card type whose bits CardFactory and PlayableCard test, and the content
 * type and reason used to build behavior criteria. navigate fixes the order: the trace is applied
 * first, then the subclass's onNavigate runs. Helpers turn photo infos, more-actions and a person
 * into covers, action strings and a profile page.
 */
package com.brivalor.discover.model.card;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.behavior.BehaviorCriteria;
import app.behavior.CriteriaTransformer;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.api.implementation.discover.entity.BaseContentEntity;
import com.brivalor.api.implementation.discover.entity.MoreAction;
import com.brivalor.api.implementation.discover.entity.Person;
import com.brivalor.discover.model.DiscoverCallbacks;
import com.brivalor.discover.model.DiscoverRequestFactory;
import com.brivalor.discover.model.page.ProfileInfo;
import com.brivalor.service.object.PhotoUrl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class DiscoverCard implements Serializable, CriteriaTransformer {
    /**
     * Bit 5 (32), the same bit PlayableCard.isEventCard tests; every event type in CardType
     * carries it.
     */
    static final int FLAG_EVENT = 1 << 5;
    static final int FLAG_SHARED = 1 << 6;
    /**
     * Shared request factory, built lazily by getCardFactory unless setCardFactory installed one
     * first.
     */
    private static DiscoverRequestFactory cardFactory;

    public int rank;
    public int style;
    public Integer contentId;
    public String contentUri;
    public String title = "";
    public String subtitle = "";
    public String label = "";
    public String description = "";
    public String clickUrl = "";
    public String playUrl = "";
    public String coverUrl = "";
    public String photoUrl = "";
    public List<String> actions = new ArrayList<>();
    public List<PhotoUrl> covers = new ArrayList<>();
    public DiscoverCard parentCard;
    /**
     * Copied from getCardType in the typed constructors; it stays 0 (TYPE_NONE) with the no-arg
     * constructor.
     */
    public int cardType;

    String contentType = "";
    public int position = -1;

    static void setCardFactory(DiscoverRequestFactory factory) {
        cardFactory = factory;
    }

    public DiscoverCard() {
    }

    /**
     * getCardType runs here before subclass fields are initialized, so overrides must return a
     * value that does not depend on instance state; every override shown returns a constant.
     */
    public DiscoverCard(String type) {
        contentType = type;
        cardType = getCardType();
    }

    public DiscoverCard(BaseContentEntity contentEntity) {
        cardType = getCardType();
        contentType = contentEntity.contentType;
    }

    abstract public int getCardType();

    abstract public String getTypeLabel();

    @Override
    public BehaviorCriteria apply(@NonNull BehaviorCriteria criteria) {
        // TextUtils.isEmpty treats null and "" alike, so a card without a reason URI reports only
        // its content type; with one, the URI and contentId go in as the reason.
        if (TextUtils.isEmpty(contentUri)) {
            return criteria.setContentType(contentType);
        }
        return criteria.setContentAndReason(contentType, contentUri, contentId);
    }

    public String getTitle() {
        return title;
    }

    public String getContentType() {
        return contentType;
    }

    public String getImageUrl() {
        return coverUrl;
    }

    @Nullable
    public ProfileInfo getPage() {
        return null;
    }

    public String getDisplayTitle() {
        return title;
    }

    public String getDisplayType() {
        return getTypeLabel();
    }

    /**
     * Rebuilds the list from scratch, keeping only each action's type, in order and with
     * duplicates; a null input leaves an empty list.
     */
    void setActions(ArrayList<MoreAction> moreActions) {
        actions = new ArrayList<>();
        if (moreActions != null) {
            for (MoreAction moreAction : moreActions) {
                actions.add(moreAction.type);
            }
        }
    }

    /**
     * Final, so every subclass gets the trace applied to the criteria before its own navigation
     * runs.
     */
    public final void navigate(DiscoverCallbacks callbacks, BehaviorCriteria criteria) {
        criteria.applyTrace(this);
        onNavigate(callbacks, criteria);
    }

    protected abstract void onNavigate(DiscoverCallbacks callbacks, BehaviorCriteria criteria);

    /**
     * Appends to the list passed in, which need not be this card's covers; null photo infos are
     * skipped.
     */
    void addCover(PhotoInfo photoInfo, List<PhotoUrl> covers) {
        if (photoInfo != null) {
            covers.add(new PhotoUrl(photoInfo));
        }
    }

    void addCovers(List<PhotoInfo> photoInfos, List<PhotoUrl> covers) {
        if (photoInfos == null) {
            return;
        }
        for (PhotoInfo photoInfo : photoInfos) {
            if (photoInfo != null) {
                covers.add(new PhotoUrl(photoInfo));
            }
        }
    }

    /**
     * Returns null for a null person. The base URI decides the profile type only when the person
     * has no type and the URI is non-empty. Otherwise "user" gives 0 and anything else gives 1,
     * including a missing type with no URI. Example: type null with a URI containing "profile"
     * gives 0, and type "artist" gives 1.
     */
    ProfileInfo buildPersonPage(Person person, @Nullable String baseUri, boolean isFollowed) {
        if (person == null) {
            return null;
        }

        // 0 for a user profile, 1 otherwise
        int type;
        if (person.type == null && baseUri != null && !baseUri.isEmpty()) {
            type = baseUri.contains("profile") ? 0 : 1;
        } else {
            type = "user".equals(person.type) ? 0 : 1;
        }

        return new ProfileInfo(type, person.id, person.name, person.personPhotoInfo.url, isFollowed);
    }

    DiscoverRequestFactory getCardFactory() {
        if (cardFactory == null) {
            cardFactory = new DiscoverRequestFactory();
        }
        return cardFactory;
    }

    public class CardActions {
        final public static String ACTION_ADD_TO_LIBRARY = "add_to_my_library";
        final public static String ACTION_SHARE = "share";
    }

    /**
     * Values below 32 are plain types, bit 5 (32 to 40) marks event types, bit 6 (64 to 67) marks
     * shelf sub types, and 128 | 8 (136, 137) marks the article and song shelves.
     * TYPE_PLAYLIST_ALT equals TYPE_PLAYLIST (6), so the two cannot be told apart.
     */
    public class CardType {
        public final static int TYPE_NONE = 0;

        public final static int TYPE_SONGS = 1 << 0;
        public final static int TYPE_VIDEO = 1 << 1;
        public final static int TYPE_FLAG_4 = 1 << 2;

        public final static int TYPE_PAGE_LINK = 1 << 2 | 1 << 0;
        public final static int TYPE_PLAYLIST = 1 << 2 | 1 << 1;
        public final static int TYPE_PLAYLIST_ALT = TYPE_PLAYLIST;
        public final static int TYPE_ARTICLE_LINK = 1 << 2 | 1 << 1 | 1 << 0;
        public final static int TYPE_ITEM_8 = 1 << 3;
        public final static int TYPE_ITEM_9 = 1 << 3 | 1 << 0;
        public final static int TYPE_ITEM_10 = 1 << 3 | 1 << 1;

        public final static int TYPE_PLAYLIST_EVENT = 1 << 5;
        public final static int TYPE_ALBUM_EVENT = 1 << 5 | 1 << 0;
        public final static int TYPE_PLAYLIST_LIST = 1 << 5 | 1 << 1;
        public final static int TYPE_PLAYLIST_EVENT_2 = 1 << 5 | 1 << 1 | 1 << 0;
        public final static int TYPE_PLAYLIST_EVENT_3 = 1 << 5 | 1 << 2;
        public final static int TYPE_LIST_EVENT = 1 << 5 | 1 << 2 | 1 << 0;
        public final static int TYPE_UB_EVENT = 1 << 5 | 1 << 3;

        public final static int TYPE_SUB_PLAYLIST = 1 << 6;
        public final static int TYPE_SUB_ALBUM = 1 << 6 | 1 << 0;

        public final static int TYPE_SUB_PEOPLE = 1 << 6 | 1 << 1;
        public final static int TYPE_ALSO_LISTENED = 1 << 6 | 1 << 1 | 1 << 0;

        public final static int TYPE_ARTICLE = (1 << 7) | (1 << 3);
        public final static int TYPE_SUB_SONGS = 1 << 7 | 1 << 3 | 1 << 0;
    }
}
