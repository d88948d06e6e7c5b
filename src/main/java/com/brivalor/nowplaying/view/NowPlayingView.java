/*
 * Lists what a now-playing screen for music tracks does on request. This includes artist, album
 * and lyrics details, favourite and share controls, download and cast state, the sleep timer and
 * duration, and the audio quality tag. No argument carries a nullability annotation, so each
 * implementation decides how to treat null. NowPlayingViewStub implements every method with an
 * empty body.
 */
package com.brivalor.nowplaying.view;

import app.audio2.AudioQuality;

import com.brivalor.service.object.Track;

public interface NowPlayingView {
    void showArtistInfo(Track track);

    void showAlbumInfo(Track track);

    void openLyricsEditor(Track track);

    void showLyricsReportDialog(Track track);

    void onDownloadAdded(Track mNextTrack);

    void onDownloadRemoved(Track t);

    void showCastAvailable();

    void clearAlbumInfo();

    void hideLyrics();

    void showLyrics();

    void setFavoriteEnabled(boolean enabled);

    void showFavoriteOff();

    void showFavoriteOn();

    void showLyricsEditorButton();

    void hideLyricsEditorButton();

    void setNowPlayingTitle(CharSequence text, boolean animated);

    void setSongName(String text);

    void openCplPage(String cover, boolean repeated, boolean animated);

    void setToolbarTitle(String cover);

    void setTotalTime(String color);

    /**
     * The boxed Long lets a caller pass null here, while updateDuration takes a primitive long.
     */
    void showSleepTimer(Long value);

    void updateDuration(long value);

    void setAudioQualityMenuEnabled(boolean enabled);

    void setAlsoListenedVisible(boolean enabled);

    void updateDownloadStatus(int state);

    void clearArtistInfo();

    void showMessage(String title);

    void showShareButton();

    void showCastConnected(String text, int color);

    void showConfirmDialog(Runnable callback);

    void showToast(String lyrics);

    void setLyricsEntryVisible(boolean visible);

    void hideShareButton();

    void startProgressTimer(int shadow);

    /**
     * The caller supplies the hi-res flag, bit depth and sample rate separately from quality
     * rather than having them read from it.
     */
    void refreshAudioQualityTag(AudioQuality quality, boolean isHiRes, int bitsPerSample, int sampleRate);
}
