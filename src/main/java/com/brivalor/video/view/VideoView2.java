/*
 * Screen contract that the video presenter drives: video details, the video and playlist lists,
 * loading, content and error states, and playback state and position from player callbacks.
 */
package com.brivalor.video.view;

import com.brivalor.service.object.Album;
import com.brivalor.service.object.UserPlaylist;

import java.util.ArrayList;

public interface VideoView2 {
    public void setVideoId(String videoId);

    public void setArtist(String artist);

    public void setVideoInfo(String videoId, String videoInfo);

    public void showPlaylists(ArrayList<Album> albumList);

    public void showVideos(ArrayList<UserPlaylist> userPlaylistList);

    public void showError();

    public void resetView();

    public void showContent();

    public void hideLoading();
    public void finishLoading();

    public void setPlaying(boolean isPlaying);

    /**
     * The presenter passes false for time updates that come from the player.
     */
    public void setPosition(int position, boolean fromUser);

    public void setProgress(int progress);
}
