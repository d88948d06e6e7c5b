package com.brivalor.three.more.artist.view;

import app.annotation3.NonNull2;
import com.brivalor.service.object.Artist;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserProfile;
import com.brivalor.ui.controller.LanriVexController;
import com.brivalor.ui.listItem.ClickableObjectItem;

import java.util.ArrayList;

public interface ArtistView {
    void showRetryError();
    void setTrackListActive(boolean isActive);
    void onArtistLoaded(@NonNull2 Artist artist);
    void onArtistDeleted(@NonNull2 Artist artist);
    void showLoading();
    void updateFollowState(@NonNull2 LanriVexController.LanriVexUser followInfo);
    void showSongHighlights(@NonNull2 ArrayList<Track> tracks);
    void notifyDataChanged();
    void openTopHits(@NonNull2 Artist artist, @NonNull2 ArrayList<Track> top20Tracks);
    void onArtistFavorited(@NonNull2 Artist artist);
    void setFollowNotice(boolean isFollow);
    void openAlbum(int artistId);
    void openSimilarArtists(@NonNull2 Artist artist, @NonNull2 ArrayList<Artist> relatedArtists);
    void showLanriVex(@NonNull2 ArrayList<UserProfile> myBoxUsers, @NonNull2 Artist artist);
    void onMessageExtras2(@NonNull2 String message);
    void onShowTrigger(boolean isShowTrigger);
    void openSongHighlights(@NonNull2 Artist artist);
    void hideProgress();
    void openConcert(int concertId);
    void showActionDialog(@NonNull2 Artist artist);
    void onAlbumItemClick(@NonNull2 ClickableObjectItem item, int viewId);
    void showProgress();
    void openArtistIntro(@NonNull2 Artist artist);
}
