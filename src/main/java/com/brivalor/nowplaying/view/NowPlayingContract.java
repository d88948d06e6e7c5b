/*
 * Declares the calls a now-playing screen for podcast episodes and tracks accepts. These cover
 * text setters for titles, times and menu labels, progress and playing-state updates, transcript
 * display, speed selection and navigation or menu actions. The only code is the Defaults holder, a
 * nested singleton reached through the DEFAULTS constant. Its DisplayMode enum lists the three
 * modes that setDisplayMode takes. Nothing here fixes a call order. The nullability annotations
 * mark which arguments may be null: the download entity for showMenu, the album for setCover and
 * setNavigationCover, and the list for setTranscript.
 */
package com.brivalor.nowplaying.view;

import app.card.PodcastEpisode;
import app.card.TranscriptInfo;
import app.card.TypedItem;

import com.brivalor.library.media.MediaTrack;
import com.brivalor.library.media.PlaybackSpeed;
import com.brivalor.service.db.entity.PodcastDownloadEntity;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.Track;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NowPlayingContract {

    void setEpisodeName(@NotNull String message);

    void setChannelName(@NotNull String message);

    void setTitle(@NotNull String title);

    void setNavigationTitle(@NotNull String url);

    void setSubtitle(@NotNull String subtitle);

    void setNavigationSubtitle(@NotNull String title);

    void setCurrentTime(@NotNull String description);

    void showMenu(@Nullable PodcastDownloadEntity entity, @NotNull String title, @NotNull String message);

    void showFailure();

    /**
     * A private constructor makes INSTANCE the only Defaults object. It holds no state, only the
     * nested enum.
     */
    final class Defaults {
        static final Defaults INSTANCE = new Defaults();

        private Defaults() {

        }

        /**
         * Cover, Transcript and MusicAndSpoken are the only values that setDisplayMode can
         * receive.
         */
        public enum DisplayMode {Cover, Transcript, MusicAndSpoken}
    }

    /**
     * Interface fields are implicitly public static final, so every implementation shares this one
     * Defaults object.
     */
    @NotNull
    Defaults DEFAULTS = Defaults.INSTANCE;

    void setSeekBarLoading(boolean enabled);

    void openSettings();

    void openHelpPage();

    void setTotalTime(@NotNull String title);

    void showTranscriptButton();

    void setMaxProgress(int color);

    void setPlayingState(int code);

    void openChannelDetail(@NotNull String message);

    void openEpisodeDetail(@NotNull String title);

    void showTrackActions(@NotNull String type, @NotNull Track track);

    void setMenuChannelName(@NotNull String className);

    void setMenuEpisodeName(@NotNull String title);

    void setCover(@NotNull String title, @NotNull String artist, @Nullable Album album);

    void setNavigationCover(@NotNull String title, @NotNull String artist, @Nullable Album album);

    void refreshTranscript();

    void updateFavoriteIcon(@NotNull MediaTrack track);

    void setProgress(int progress);

    void setCurrentTranscriptPosition(int index);

    void setSpeed(@NotNull PlaybackSpeed speed);

    void setMusicAndSpokenEnabled(boolean next);

    void showProgressUpdate(@NotNull String duration, int mediaId, long seek);

    void updateSpeedIcon(@NotNull PlaybackSpeed speed);

    void setDisplayMode(@NotNull Defaults.DisplayMode mode);

    /**
     * Unlike the list passed to setTranscriptList, items here may be null.
     */
    void setTranscript(@Nullable List<TypedItem> items);

    void setTranscriptList(@NotNull String limit, @NotNull List<TranscriptInfo> offset);

    void showEpisodeMenu(@NotNull PodcastEpisode episode, long offset, boolean asc);

    void showPurchaseLayout();

    void selectSpeed(@NotNull PlaybackSpeed speed);

    void hideGoPurchase();

    void showSpeedDisabled();

    void clearTranscript();

    void resetProgress();
}
