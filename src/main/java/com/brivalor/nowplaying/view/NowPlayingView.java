package com.brivalor.nowplaying.view;

import app.audio2.AudioQuality;

import com.brivalor.service.object.Track;

/**
 * Callers drive the now-playing display through these methods. NowPlayingViewStub implements all
 * of them as no-ops.
 */
public interface NowPlayingView {
    void showSong(Track track);

    void showTrackMetadata(Track track);

    void showTrackDetails(Track track);

    void showTrackAlbum(Track track);

    void showDownloadState(Track mNextTrack);

    void showNextTrack(Track t);

    void showEmptyState();

    void hideEmptyState();

    void showPlayer();

    void hidePlayer();

    void setFavorite(boolean enabled);

    void showError();

    void hideError();

    void showLoading();

    void hideLoading();

    void showTitle(CharSequence text, boolean animated);

    void setSubtitle(String text);

    void showCover(String cover, boolean repeated, boolean animated);

    void setCover(String cover);

    void setBackground(String color);

    /**
     * This takes a boxed Long, unlike setDuration, so a caller may pass null. An implementation
     * that unboxes it would then throw.
     */
    void setPosition(Long value);

    void setDuration(long value);

    void setLoop(boolean enabled);

    void setShuffle(boolean enabled);

    void setPlaybackState(int state);

    void hideControls();

    void showArtistName(String title);

    void onPlaybackStart();

    void showLabel(String text, int color);

    /**
     * The implementation decides when, or whether, the callback runs. The stub never runs it.
     */
    void runWhenReady(Runnable callback);

    void showLyrics(String lyrics);

    void setLyricsVisible(boolean visible);

    void hideLyrics();

    void setLyricsColor(int shadow);

    void showAudioQuality(AudioQuality quality, boolean isHiRes, int bitsPerSample, int sampleRate);
}
