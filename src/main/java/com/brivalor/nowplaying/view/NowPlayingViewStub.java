package com.brivalor.nowplaying.view;

import app.audio2.AudioQuality;

import com.brivalor.service.object.Track;

/**
 * No-op NowPlayingView. Every method ignores its arguments, so this can be used wherever a view is
 * required but nothing should be shown.
 */
public class NowPlayingViewStub implements NowPlayingView {
    @Override
    public void showSong(Track t) {

    }

    @Override
    public void showTrackMetadata(Track t) {

    }

    @Override
    public void showTrackDetails(Track t) {

    }

    @Override
    public void showTrackAlbum(Track t) {

    }

    @Override
    public void showDownloadState(Track t) {

    }

    @Override
    public void showNextTrack(Track t) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void hideEmptyState() {

    }

    @Override
    public void showPlayer() {

    }

    @Override
    public void hidePlayer() {

    }

    @Override
    public void setFavorite(boolean enabled) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void hideError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTitle(CharSequence text, boolean animated) {

    }

    @Override
    public void setSubtitle(String text) {

    }

    /**
     * Arguments bind by position, so the names here need not match the interface's cover, repeated
     * and animated.
     */
    @Override
    public void showCover(String url, boolean animated, boolean omitLoad) {

    }

    @Override
    public void setCover(String cover) {

    }

    @Override
    public void setBackground(String color) {

    }

    @Override
    public void setPosition(Long value) {

    }

    @Override
    public void setDuration(long value) {

    }

    @Override
    public void setLoop(boolean enabled) {

    }

    @Override
    public void setShuffle(boolean enabled) {

    }

    @Override
    public void setPlaybackState(int state) {

    }

    @Override
    public void hideControls() {

    }

    @Override
    public void showArtistName(String title) {

    }

    @Override
    public void onPlaybackStart() {

    }

    @Override
    public void showLabel(String text, int color) {

    }

    /**
     * The callback is never run, so anything waiting on runWhenReady never continues when this
     * stub is the view.
     */
    @Override
    public void runWhenReady(Runnable callback) {

    }

    @Override
    public void showLyrics(String lyrics) {

    }

    @Override
    public void setLyricsVisible(boolean visible) {

    }

    @Override
    public void hideLyrics() {

    }

    @Override
    public void setLyricsColor(int color) {

    }

    @Override
    public void showAudioQuality(AudioQuality quality, boolean isHiRes, int bitsPerSample, int sampleRate) {

    }
}
