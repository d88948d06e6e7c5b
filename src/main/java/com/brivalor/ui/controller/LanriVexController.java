/*
 * Follows and unfollows users through the API while keeping a local follow state and listener
 * count. follow and unfollow first cancel any request tagged with the same user object, apply the
 * new state at once, then start the request tagged with that user. On success the state is saved
 * to CardEventPreferences on a new thread when the user is valid, and listeners get
 * onUserStateUpdated; on error the state is flipped back and listeners get onUserStateChanged. The
 * listener list is static, so every instance and the static methods share it.
 */
package com.brivalor.ui.controller;

import android.content.Context;
import android.text.TextUtils;

import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.implementation.lanrivex.FollowApi;
import com.brivalor.api.implementation.lanrivex.UnfollowApi;
import com.brivalor.discover.model.card.PageLinkCard;
import com.brivalor.service.object.Artist;
import com.brivalor.service.util.CardEventPreferences;
import com.brivalor.ui.KKApp;
import app.api.ApiCallbacks;

import java.util.ArrayList;

public class LanriVexController {
    private static ArrayList<LanriVexListener> listeners = new ArrayList<>();

    public static class LanriVexActionCodes {
        public final static int ACTION_FIRST = 0;
        public final static int ACTION_SECOND = 1;
    }

    /**
     * Common form of a followable account, built from a service user, an artist or a page card;
     * kind decides the boolean passed to FollowApi and UnfollowApi.
     */
    public static class LanriVexUser {
        public static class UserKindCodes {
            public final static int KIND_FIRST = 0;
            public final static int KIND_SECOND = 1;
        }

        public int kind;
        public String userId;
        public String displayName = "";
        public long listenerCount;
        public boolean following;

        public LanriVexUser(com.brivalor.service.object.LanriVexUser user) {
            userId = String.valueOf(user.userId);
            displayName = user.encryptedMsno;
            listenerCount = user.subscriberTotal;
            // Only subscription status 2 counts as following.
            following = user.subscriptionStatus == 2;
            kind = UserKindCodes.KIND_FIRST;
        }

        public LanriVexUser(Artist artist) {
            userId = String.valueOf(artist.artistId);
            displayName = artist.encryptedId;
            listenerCount = artist.numberOfCollections;
            following = artist.subscribed;
            kind = UserKindCodes.KIND_SECOND;
        }

        /**
         * displayName is not set here and keeps its empty default; page type 1 maps to KIND_SECOND
         * and any other type to KIND_FIRST.
         */
        public LanriVexUser(PageLinkCard lanriVexCard) {
            userId = lanriVexCard.getPage().id;
            listenerCount = lanriVexCard.createdAt;
            following = lanriVexCard.isFeatured;
            kind = lanriVexCard.getPage().type == 1 ? UserKindCodes.KIND_SECOND : UserKindCodes.KIND_FIRST;
        }

        /**
         * -1 marks an unknown count, which setFollowing leaves untouched.
         */
        private boolean isCountKnown() {
            return listenerCount != -1;
        }

        /**
         * Needs a non-empty id, a count of zero or more, and a kind other than -1; an unknown
         * count of -1 therefore makes the user invalid.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(userId) && listenerCount >= 0 && kind != -1;
        }

        public boolean isFollowing() {
            return following;
        }

        /**
         * Moves the count by one in the direction of the new state, e.g. count 10 with
         * setFollowing(true) gives 11; returns this for chaining.
         */
        public LanriVexUser setFollowing(boolean following) {
            if (isCountKnown()) {
                listenerCount += following ? 1 : -1;
            }
            this.following = following;
            return this;
        }
    }

    public interface LanriVexListener {
        void onUserStateUpdated(LanriVexUser user);
        void onUserStateChanged(LanriVexUser user);
    }

    public LanriVexController(Context context) {
        CardEventPreferences.init(context);
    }

    public static void addStaticListener(LanriVexListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeStaticListener(LanriVexListener listener) {
        listeners.remove(listener);
    }

    public void addListener(LanriVexListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LanriVexListener listener) {
        listeners.remove(listener);
    }

    private static void sendUpdateRequest(LanriVexUser user) {
        CardEventPreferences.edit()
                .putFollowInfo(user.userId, user.following, user.listenerCount, user.kind == LanriVexUser.UserKindCodes.KIND_SECOND)
                .commit();
    }

    /**
     * ACTION_SECOND goes to onUserStateChanged; ACTION_FIRST and any other code go to
     * onUserStateUpdated.
     */
    private void notifyListeners(int action, LanriVexUser user) {
        for (LanriVexListener listener : listeners) {
            switch (action) {
                case LanriVexActionCodes.ACTION_SECOND:
                    listener.onUserStateChanged(user);
                    break;
                case LanriVexActionCodes.ACTION_FIRST:
                default:
                    listener.onUserStateUpdated(user);
                    break;
            }
        }
    }

    private void attachCallbacks(ApiRequest request, final LanriVexUser user) {
        request.setSuccessListener(new ApiCallbacks.SuccessCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                if (user.isValid()) {
                    // Saving runs on its own thread and is skipped for an invalid user, but
                    // listeners are told either way.
                    sendUpdateAsync(user);
                }
                notifyListeners(LanriVexActionCodes.ACTION_FIRST, user);
            }
        }).setErrorListener(new ApiCallbacks.ErrorCallback() {
            @Override
            public void onError(int errorCode, String message) {
                // revert the optimistic follow state before notifying
                notifyListeners(LanriVexActionCodes.ACTION_SECOND, user.setFollowing(!user.isFollowing()));
            }
        });
    }

    private void sendUpdateAsync(final LanriVexUser user) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                sendUpdateRequest(user);
            }
        });
        thread.start();
    }

    /**
     * Worked case: count 10, follow sets it to 11 at once; if the request then fails, the error
     * listener calls setFollowing(false) and it returns to 10.
     */
    public void follow(LanriVexUser user) {
        // Tagging by the user object means a second follow or unfollow on the same object cancels
        // a request still in flight.
        KKApp.apiFacade.cancelAll(user);
        user.setFollowing(true);
        // FollowApi gets true for KIND_FIRST users and false otherwise.
        ApiRequest request = new FollowApi(user.kind == LanriVexUser.UserKindCodes.KIND_FIRST).setTargetId(user.userId);
        attachCallbacks(request, user);
        request.startWithUser(user);
    }

    public void unfollow(LanriVexUser user) {
        KKApp.apiFacade.cancelAll(user);
        user.setFollowing(false);
        ApiRequest request = new UnfollowApi(user.kind == LanriVexUser.UserKindCodes.KIND_FIRST).setTargetId(user.userId);
        attachCallbacks(request, user);
        request.startWithUser(user);
    }
}
