package com.brivalor.video.view;

import com.brivalor.service.object.Album;
import com.brivalor.service.object.UserPlaylist;

import java.util.ArrayList;

/**
 * What the video player screen offers its presenter: the video's details and timing, the related
 * playlists and albums listed below it, and the state of its controls.
 */
public interface YouTubeWebView {
    void onContentReady();

    void addRelatedPlaylists(ArrayList<UserPlaylist> userPlaylists);

    void setVideoInfo(String title, String artist);

    void addRelatedAlbums(ArrayList<Album> albums);

    void setPlaylistTitle(String name);

    void notifyItemsChanged();

    void setDuration(int duration);

    void setCurrentTime(int currentTime, boolean isTrackChanged);

    void setControlsLocked(boolean lock);

    void onLoadError();

    void setControlBarTitle(String name);

    void updateFullScreenButton();

    void updateBottomSheetLock();
}
