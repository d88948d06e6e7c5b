/*
 * Implements NowPlayingView with an empty body for every method, so calling any of them has no
 * effect. It can be passed wherever a NowPlayingView is required, or extended to override only the
 * callbacks a subclass needs.
 */
package com.brivalor.nowplaying.view;

import app.audio2.AudioQuality;

import com.brivalor.service.object.Track;

public class NowPlayingViewStub implements NowPlayingView {
    @Override
    public void showArtistInfo(Track t) {

    }

    @Override
    public void showAlbumInfo(Track t) {

    }

    @Override
    public void openLyricsEditor(Track t) {

    }

    @Override
    public void showLyricsReportDialog(Track t) {

    }

    @Override
    public void onDownloadAdded(Track t) {

    }

    @Override
    public void onDownloadRemoved(Track t) {

    }

    @Override
    public void showCastAvailable() {

    }

    @Override
    public void clearAlbumInfo() {

    }

    @Override
    public void hideLyrics() {

    }

    @Override
    public void showLyrics() {

    }

    @Override
    public void setFavoriteEnabled(boolean enabled) {

    }

    @Override
    public void showFavoriteOff() {

    }

    @Override
    public void showFavoriteOn() {

    }

    @Override
    public void showLyricsEditorButton() {

    }

    @Override
    public void hideLyricsEditorButton() {

    }

    @Override
    public void setNowPlayingTitle(CharSequence text, boolean animated) {

    }

    @Override
    public void setSongName(String text) {

    }

    /**
     * The parameter names differ from the interface's cover, repeated and animated. Java matches
     * parameters by position, so the first boolean here is the interface's repeated and the second
     * is its animated.
     */
    @Override
    public void openCplPage(String url, boolean animated, boolean omitLoad) {

    }

    @Override
    public void setToolbarTitle(String cover) {

    }

    @Override
    public void setTotalTime(String color) {

    }

    /**
     * The argument is ignored, so a null Long is harmless here.
     */
    @Override
    public void showSleepTimer(Long value) {

    }

    @Override
    public void updateDuration(long value) {

    }

    @Override
    public void setAudioQualityMenuEnabled(boolean enabled) {

    }

    @Override
    public void setAlsoListenedVisible(boolean enabled) {

    }

    @Override
    public void updateDownloadStatus(int state) {

    }

    @Override
    public void clearArtistInfo() {

    }

    @Override
    public void showMessage(String title) {

    }

    @Override
    public void showShareButton() {

    }

    @Override
    public void showCastConnected(String text, int color) {

    }

    @Override
    public void showConfirmDialog(Runnable callback) {

    }

    @Override
    public void showToast(String lyrics) {

    }

    @Override
    public void setLyricsEntryVisible(boolean visible) {

    }

    @Override
    public void hideShareButton() {

    }

    /**
     * This parameter is called shadow in the interface; only the position matters.
     */
    @Override
    public void startProgressTimer(int color) {

    }

    /**
     * All four arguments are ignored and no quality tag is shown.
     */
    @Override
    public void refreshAudioQualityTag(AudioQuality quality, boolean isHiRes, int bitsPerSample, int sampleRate) {

    }
}
