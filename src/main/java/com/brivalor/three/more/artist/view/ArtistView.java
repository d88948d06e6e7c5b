/*
 * Declares the calls an artist screen takes: loading, progress and retry-error states, showing a
 * loaded or deleted artist, follow state and notices, and opening related screens such as top
 * hits, similar artists, albums, concerts and intros. Object parameters are marked NotNull, so
 * callers must not pass null for them.
 */
package com.brivalor.three.more.artist.view;

import org.jetbrains.annotations.NotNull;
import com.brivalor.service.object.Artist;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserProfile;
import com.brivalor.ui.controller.LanriVexController;
import com.brivalor.ui.listItem.ClickableObjectItem;

import java.util.ArrayList;

public interface ArtistView {
    void showRetryError();
    void setTrackListActive(boolean isActive);
    void onArtistLoaded(@NotNull Artist artist);
    void onArtistDeleted(@NotNull Artist artist);
    void showLoading();
    void updateFollowState(@NotNull LanriVexController.LanriVexUser followInfo);
    void showSongHighlights(@NotNull ArrayList<Track> tracks);
    void notifyDataChanged();
    /**
     * The list parameter is named top20Tracks, but nothing here enforces its size.
     */
    void openTopHits(@NotNull Artist artist, @NotNull ArrayList<Track> top20Tracks);
    void onArtistFavorited(@NotNull Artist artist);
    void setFollowNotice(boolean isFollow);
    void openAlbum(int artistId);
    void openSimilarArtists(@NotNull Artist artist, @NotNull ArrayList<Artist> relatedArtists);
    void showLanriVex(@NotNull ArrayList<UserProfile> myBoxUsers, @NotNull Artist artist);
    void onMessageExtras2(@NotNull String message);
    void onShowTrigger(boolean isShowTrigger);
    void openSongHighlights(@NotNull Artist artist);
    void hideProgress();
    void openConcert(int concertId);
    void showActionDialog(@NotNull Artist artist);
    void onAlbumItemClick(@NotNull ClickableObjectItem item, int viewId);
    void showProgress();
    void openArtistIntro(@NotNull Artist artist);
}
