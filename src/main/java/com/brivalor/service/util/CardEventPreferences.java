/*
 * Keeps per-card like and follow status in one private SharedPreferences file, with keys built
 * from a one-character kind prefix plus an identifier. A single static SharedPreferences is shared
 * by every static method and every instance. init or setPreferences must run before edit(). The
 * static restore methods also use it without a null check. Writes go through an instance returned
 * by edit(), which chains put calls on one Editor and ends with commit. restoreState handles a
 * single card or each sub-card of a MultiCard. When its flag is true it copies stored values onto
 * the card; when false it queues the card's values in the editor.
 */
package com.brivalor.service.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.MultiCard;
import com.brivalor.discover.model.card.PageLinkCard;
import com.brivalor.discover.model.card.PlayableCard;
import com.brivalor.discover.model.page.ProfileInfo;

public class CardEventPreferences {

    private static final String PREFERENCE_NAME = "PREFERENCE_EVENT_CARD_STATUS";
    /**
     * Each prefix goes in front of an id, so one id yields separate keys per kind: for id "42",
     * like state is "042" and like count is "142". The first character always tells the kinds
     * apart.
     */
    private static final String KEY_PREFIX_LIKE_STATE = "0";
    private static final String KEY_PREFIX_LIKE_COUNT = "1";
    private static final String KEY_PREFIX_FOLLOW_STATE = "2";
    private static final String KEY_PREFIX_FOLLOW_COUNT = "3";

    /**
     * Stays null until init or setPreferences runs; clearAll and getLikeCount check for that, the
     * restore methods do not.
     */
    private static SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private CardEventPreferences(SharedPreferences.Editor edit) {
        editor = edit;
    }

    /**
     * Does nothing before init; otherwise removes every key in the file and writes the change
     * asynchronously.
     */
    public static void clearAll() {
        if (preferences != null) {
            preferences.edit().clear().apply();
        }
    }

    /**
     * The int default is widened to long and returned both when not initialised and when the key
     * is absent.
     */
    public static long getLikeCount(String cardId, int defaultValue) {
        if (preferences == null) {
            return defaultValue;
        }
        return preferences.getLong(KEY_PREFIX_LIKE_COUNT + cardId, defaultValue);
    }

    /**
     * Only the first call takes effect; a later call with another Context keeps the existing
     * instance.
     */
    public static void init(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Replaces the shared instance unconditionally; passing null puts clearAll and getLikeCount
     * back to their not-initialised behaviour.
     */
    public static void setPreferences(SharedPreferences aPreferences) {
        preferences = aPreferences;
    }

    /**
     * PlayableCard maps to like keys, PageLinkCard to follow keys, and any other card type is left
     * untouched.
     */
    private void restoreCardState(DiscoverCard discoverCard, boolean forStorage) {
        if (discoverCard instanceof PlayableCard) {
            if (forStorage) {
                restoreLikeState((PlayableCard) discoverCard);
            } else {
                putLikeState((PlayableCard) discoverCard);
            }
        } else if (discoverCard instanceof PageLinkCard) {
            if (forStorage) {
                restoreFollowState((PageLinkCard) discoverCard);
            } else {
                putFollowState((PageLinkCard) discoverCard);
            }
        }
    }

    /**
     * Key is the prefix, then the boolean as text, then the title: isArtist true and title "Foo"
     * give "2trueFoo". The card's current values serve as defaults, so a missing key leaves the
     * card as it was.
     */
    public static void restoreFollowState(PageLinkCard card) {
        ProfileInfo info = card.getPage();
        card.isFeatured = preferences.getBoolean(KEY_PREFIX_FOLLOW_STATE + (info.isArtist() + card.getTitle()), card.isFeatured);
        card.createdAt = preferences.getLong(KEY_PREFIX_FOLLOW_COUNT + (info.isArtist() + card.getTitle()), card.createdAt);
    }

    /**
     * Stored like state lands in isLocked and stored like count in timestamp, both keyed by the
     * card title.
     */
    public static void restoreLikeState(PlayableCard card) {
        card.isLocked = preferences.getBoolean(KEY_PREFIX_LIKE_STATE + card.getTitle(), card.isLocked);
        card.timestamp = preferences.getLong(KEY_PREFIX_LIKE_COUNT + card.getTitle(), card.timestamp);

    }

    /**
     * Each call wraps a fresh Editor, so puts queued on one instance are independent of another
     * until commit.
     */
    public static CardEventPreferences edit() {
        if (preferences == null) {
            throw new IllegalStateException("You must init first.");
        }
        return new CardEventPreferences(preferences.edit());
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, returning
     * no success result.
     */
    public void commit() {
        editor.apply();
    }

    /**
     * Keyed by isArtist plus the page id, e.g. "3false77" for the count of a non-artist page with
     * id 77.
     */
    public CardEventPreferences putFollowState(PageLinkCard card) {
        ProfileInfo info = card.getPage();
        editor.putBoolean(KEY_PREFIX_FOLLOW_STATE + (info.isArtist() + info.id), card.isFeatured);
        editor.putLong(KEY_PREFIX_FOLLOW_COUNT + (info.isArtist() + info.id), card.createdAt);
        return this;
    }

    public CardEventPreferences putFollowInfo(String id, boolean follow, long createdAt, boolean isArtist) {
        editor.putBoolean(KEY_PREFIX_FOLLOW_STATE + (isArtist + id), follow);
        editor.putLong(KEY_PREFIX_FOLLOW_COUNT + (isArtist + id), createdAt);
        return this;
    }

    public CardEventPreferences putLikeState(PlayableCard card) {
        editor.putBoolean(KEY_PREFIX_LIKE_STATE + card.getTitle(), card.isLocked);
        editor.putLong(KEY_PREFIX_LIKE_COUNT + card.getTitle(), card.timestamp);
        return this;
    }

    /**
     * A timestamp of zero or less is replaced by the stored like count (0 if none), then one is
     * added for a like or subtracted for an unlike. With stored 5 and timestamp 0, like true saves
     * 6; with timestamp 10, like false saves 9. The fallback read sees applied values only, not
     * puts still pending in this editor.
     */
    public CardEventPreferences putLikeInfo(String id, boolean like, long timestamp) {
        if (timestamp <= 0){
            timestamp = getLikeCount(id, 0);
        }
        timestamp += like ? 1 : - 1;
        editor.putBoolean(KEY_PREFIX_LIKE_STATE + id, like);
        editor.putLong(KEY_PREFIX_LIKE_COUNT + id, timestamp);
        return this;
    }

    /**
     * For a MultiCard only its sub-cards are processed, each through restoreCardState.
     */
    public void restoreState(DiscoverCard discoverCard, boolean forStorage) {
        if (discoverCard instanceof MultiCard) {
            MultiCard multiCard = (MultiCard) discoverCard;
            for (DiscoverCard card: multiCard.getSubCards()) {
                restoreCardState(card, forStorage);
            }
        } else {
            restoreCardState(discoverCard, forStorage);
        }
    }
}
