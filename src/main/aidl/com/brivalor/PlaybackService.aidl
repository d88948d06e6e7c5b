package com.brivalor;

import com.brivalor.PlaybackServiceListener;

/**
 * The binder that BRIVALORService hands to partner apps; ExternalPresenterController implements it.
 */
interface PlaybackService {
    void connectServer(String playlistId);
    void login(String id, String pass);
    void setAccessToken(String token);
    void logout();
    void playTrack(String songId);
    void playEpisode(String id);
    void addTrack(String ids);
    void enqueueTracks(in List<String> ids);
    String getTrackInfo(String command);
    int getPlayState();
    String getTrackId();
    String getArtistId();
    String getAlbumId();
    String getSongId();
    long getDuration();
    long getCurrentPosition();
    int getPlayerInfo();
    int getRepeatMode();
    void setRepeatMode(int repeatMode);
    boolean getShuffleMode();
    void setShuffleMode(boolean isShuffle);
    int checkUserPermission(String uid);
    boolean isLoading();
    boolean isPlaying();
    void playAlbum(String playlistId);
    void playArtist(String artistId);
    void playOnlinePlaylist(String playlistId);
    void next();
    int getLoginState();
    void stop();
    void previous();
    void pause();
    void play();
    Map getPlayerInfoMap();
    void registerListener(PlaybackServiceListener listener);
    void unregisterListener(PlaybackServiceListener listener);
}
