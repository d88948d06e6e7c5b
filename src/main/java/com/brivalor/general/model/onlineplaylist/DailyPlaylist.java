/*
 * Builds the daily recommended playlist by calling the discover daily-playlist request and copying
 * its result into the inherited fields. The fallback flag is fixed when the object is created and
 * passed to the request. Results and errors come back through listeners that are attached before
 * start().
 */
package com.brivalor.general.model.onlineplaylist;

import app.behavior.UserBehaviorData;
import app.behavior.UserBehaviorDataFactory;
import app.api.ApiCallbacks;
import com.brivalor.api.implementation.discover.DiscoverDailyPlaylistRequest;
import com.brivalor.service.preferences.PreferenceManager2;

public class DailyPlaylist extends OnlinePlaylist {
    private boolean enableFallback;
    private String title;

    public DailyPlaylist() {
        this.enableFallback = false;
    }


    /**
     * OnlinePlaylist.dispatchUri passes true here only when the uri ends with "#view", and the
     * resolver forwards that value unchanged.
     */
    public DailyPlaylist(boolean enableFallback) {
        this.enableFallback = enableFallback;
    }

    static void assignTitle(final DailyPlaylist p, final String v) {
        p.title = v;
    }

    @Override
    public void fetchFromSource(final LoadCallback callback) {
        // The discover algorithm is read from the app preferences each time a fetch starts.
        new DiscoverDailyPlaylistRequest(PreferenceManager2.getAppPreferences().getDiscoverAlgorithm()).setEnableFallback(enableFallback).setSuccessListener(new ApiCallbacks.SuccessCallback<DiscoverDailyPlaylistRequest.DailyPlaylistResult>() {
            @Override
            public void onSuccess(DiscoverDailyPlaylistRequest.DailyPlaylistResult data) {
                name = data.title;
                // The result's content becomes both the private title and the description, while
                // the result's title becomes the name.
                assignTitle(DailyPlaylist.this, data.content);
                description = data.content;
                addCovers(data.coverPhotos);
                addTracks(data.songs);
                if (callback != null) {
                    callback.onSuccess(DailyPlaylist.this);
                }
            }
        }).setErrorListener(new ApiCallbacks.ErrorCallback() {
            @Override
            public void onError(int error, String message) {
                if (callback != null) {
                    // Only the error code reaches the caller; the server message is replaced by an
                    // empty string.
                    callback.onFailure(error, "");
                }
            }
        }).start();
    }

    @Override
    public int getRequestType() {
        return 23;
    }

    @Override
    public String getPlaylistId() {
        return "";
    }

    @Override
    public @PlaylistMarker int getTypeCode() {
        return TYPE_DAILY_PLAYLIST;
    }

    @Override
    public UserBehaviorData buildRequest() {
        return UserBehaviorDataFactory.createOnlinePlaylist("my-daily-playlist", "");
    }
}
