/*
 * Wraps a song-list playlist object that is created from the entity's song list id and used for
 * both fetching and playing tracks. refresh() reloads the card's subtitle and covers from the
 * category API and raises the loaded flag. That flag makes the next onTryPlay clear the playlist's
 * tracks before playing. Navigation opens the playlists loader with the cover URI and subtitle.
 */
package com.brivalor.discover.model.card;

import app.api.ApiCallbacks;
import app.behavior.BehaviorCriteria;
import com.brivalor.api.implementation.category.CategoryPlaylistApi;
import com.brivalor.api.implementation.discover.entity.DiscoverContentEntity;
import com.brivalor.discover.model.DiscoverCallbacks;
import com.brivalor.general.model.ResultCallback2;
import com.brivalor.general.model.onlineplaylist.OnlinePlaylist;
import com.brivalor.general.model.onlineplaylist.OnlinePlaylistResolver;
import com.brivalor.general.model.onlineplaylist.SongListPlaylist;
import com.brivalor.service.media.KKPlayerMiddle;

public class OnlinePlaylistCard extends PlayableCard {
    /**
     * The resolver creates it once per card, and every fetch and play reuses it.
     */
    private SongListPlaylist playlist;
    // set by refresh(); the playlist's cached tracks are cleared before the next play
    private boolean loaded = false;

    public OnlinePlaylistCard(DiscoverContentEntity entity, OnlinePlaylistResolver playlistFactory) {
        super(entity);
        title = entity.contentInfo.id;
        subtitle = entity.contentInfo.title;
        clickUrl = entity.contentInfo.coverUri;
        playUrl = entity.contentInfo.playUri;
        playlist = playlistFactory.createSongList(entity.contentInfo.songlistId);
        addCovers(entity.contentInfo.coverPhotoInfos, covers);
        setActions(entity.contentInfo.moreActions);
    }

    public void refresh(final RefreshCallback callback) {
        // The flag is set before the request starts, so the next play clears the tracks even if
        // this refresh does not succeed.
        loaded = true;
        // The card's title, which holds the entity id, is the category key.
        getCardFactory().getCategory(title)
                .setSuccessListener(new ApiCallbacks.SuccessCallback<CategoryPlaylistApi.CategoryPlaylistResult>() {
                    @Override
                    public void onSuccess(CategoryPlaylistApi.CategoryPlaylistResult result) {
                        // On success the subtitle is replaced by the artist names and the covers
                        // are replaced as a whole, then the caller's callback runs.
                        subtitle = result.artistNames;
                        covers.clear();
                        covers.addAll(result.coverPhotoInfos);
                        callback.onRefreshed();
                    }
                }).setErrorListener(new ApiCallbacks.ErrorCallback() {
            @Override
            public void onError(int code, String message) {

            }
        }).enableRefresh()
                .start();
    }

    @Override
    public int getCardType() {
        return 37;
    }

    @Override
    public String getTypeLabel() {
        return "online playlist";
    }

    @Override
    protected void onNavigate(DiscoverCallbacks callbacks, BehaviorCriteria behaviorCriteria) {
        callbacks.loadPlaylists(clickUrl, subtitle, behaviorCriteria);
    }

    @Override
    public String getFooterText() {
        return "song-list";
    }

    @Override
    public void fetchPlaylist(final ResultCallback2 callback) {
        playlist.load(new OnlinePlaylist.LoadCallback() {
            @Override
            public void onFailure(int errorCode, String message) {
                callback.onError(errorCode);
            }

            @Override
            public void onSuccess(OnlinePlaylist playlist) {
                // The listener's parameter shadows the field, so OnlinePlaylistCard.this is needed
                // to read the card's own playlist.
                callback.onLoaded(OnlinePlaylistCard.this.playlist.getTracks());
            }
        });
    }

    @Override
    protected void onTryPlay(final KKPlayerMiddle player, BehaviorCriteria behaviorCriteria, final TryPlayListener listener) {
        // Clearing once and resetting the flag means later plays reuse cached tracks until refresh
        // runs again.
        if (loaded) {
            playlist.clearTracks();
            loaded = false;
        }
        // Only errors come back to the listener here, and success is left to the playlist and
        // player.
        playlist.playWithListener(player, behaviorCriteria, new OnlinePlaylist.ErrorCallback() {
            @Override
            public void onError(int errorCode) {
                listener.onPlayError(errorCode);
            }
        });
    }

    public interface RefreshCallback {
        void onRefreshed();
    }
}
