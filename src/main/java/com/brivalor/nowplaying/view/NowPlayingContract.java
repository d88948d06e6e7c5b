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

import app.annotation3.l_2;
import app.annotation3.m_2;

public interface NowPlayingContract {

    void setEpisodeName(@l_2 String message);

    void setChannelName(@l_2 String message);

    void setTitle(@l_2 String title);

    void setNavigationTitle(@l_2 String url);

    void setSubtitle(@l_2 String subtitle);

    void setNavigationSubtitle(@l_2 String title);

    void setCurrentTime(@l_2 String description);

    void showMenu(@m_2 PodcastDownloadEntity entity, @l_2 String title, @l_2 String message);

    void showFailure();

    /**
     * Singleton holder: the private constructor leaves INSTANCE as the only instance.
     */
    final class Defaults {
        static final Defaults INSTANCE = new Defaults();

        private Defaults() {

        }

        /**
         * These modes are passed to setDisplayMode. The nested enum is implicitly static, so it
         * can be reached as Defaults.DisplayMode without the instance.
         */
        public enum DisplayMode {Cover, Transcript, MusicAndSpoken}
    }

    /**
     * Interface fields are implicitly public static final, so every implementation shares this one
     * Defaults instance.
     */
    @l_2
    Defaults DEFAULTS = Defaults.INSTANCE;

    void setSeekBarLoading(boolean enabled);

    void openSettings();

    void openHelpPage();

    void setTotalTime(@l_2 String title);

    void showTranscriptButton();

    void setMaxProgress(int color);

    void setPlayingState(int code);

    void openChannelDetail(@l_2 String message);

    void openEpisodeDetail(@l_2 String title);

    void showTrackActions(@l_2 String type, @l_2 Track track);

    void setMenuChannelName(@l_2 String className);

    void setMenuEpisodeName(@l_2 String title);

    void setCover(@l_2 String title, @l_2 String artist, @m_2 Album album);

    void setNavigationCover(@l_2 String title, @l_2 String artist, @m_2 Album album);

    void refreshTranscript();

    void updateFavoriteIcon(@l_2 MediaTrack track);

    void setProgress(int progress);

    void setCurrentTranscriptPosition(int index);

    void setSpeed(@l_2 PlaybackSpeed speed);

    void setMusicAndSpokenEnabled(boolean next);

    void showProgressUpdate(@l_2 String duration, int mediaId, long seek);

    void updateSpeedIcon(@l_2 PlaybackSpeed speed);

    void setDisplayMode(@l_2 Defaults.DisplayMode mode);

    void setTranscript(@m_2 List<TypedItem> items);

    /**
     * Whatever the parameter names say, callers pass the String first and the TranscriptInfo list
     * second.
     */
    void setTranscriptList(@l_2 String limit, @l_2 List<TranscriptInfo> offset);

    void showEpisodeMenu(@l_2 PodcastEpisode episode, long offset, boolean asc);

    void showPurchaseLayout();

    void selectSpeed(@l_2 PlaybackSpeed speed);

    void hideGoPurchase();

    void showSpeedDisabled();

    void clearTranscript();

    void resetProgress();
}
