package com.brivalor.three.more.artist.view;

import app.annotation3.NonNull2;
import com.brivalor.service.object.Artist;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserProfile;
import com.brivalor.ui.controller.LanriVexController;
import com.brivalor.ui.listItem.ClickableObjectItem;

import java.util.ArrayList;

public interface ArtistView {
    void onArtistsCleared();
    void setMenuVisible(boolean isVisible);
    void onArtistShared(@NonNull2 Artist artist);
    void onArtistDeleted(@NonNull2 Artist artist);
    void showMessage();
    void onMenuOpened(@NonNull2 LanriVexController.LanriVexUser user);
    void onTracksShown(@NonNull2 ArrayList<Track> tracks);
    void onError();
    void onAlbumsShown(@NonNull2 Artist artist, @NonNull2 ArrayList<Track> tracks);
    void onArtistFavorited(@NonNull2 Artist artist);
    void setLoading(boolean isLoading);
    void onPositionSelected(int position);
    void onArtistsMerged(@NonNull2 Artist primaryArtist, @NonNull2 ArrayList<Artist> dependentArtists);
    void onArtistListUpdated(@NonNull2 ArrayList<UserProfile> users, @NonNull2 Artist artist);
    void onTitleChanged(@NonNull2 String title);
    void setEditable(boolean isEditable);
    void onArtistPlayed(@NonNull2 Artist artist);
    void onRefresh();
    void onSortChanged(int sort);
    void onArtistPlayedNext(@NonNull2 Artist artist);
    void onItemSelected(@NonNull2 ClickableObjectItem clickableObjectItem, int position);
    void onReload();
}
