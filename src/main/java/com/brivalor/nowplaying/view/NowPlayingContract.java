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

    void showMessage(@l_2 String message);

    void showIntro(@l_2 String message);

    void showTitle(@l_2 String title);

    void showImage(@l_2 String url);

    void showSubtitle(@l_2 String subtitle);

    void showChannelTitle(@l_2 String title);

    void showDescription(@l_2 String description);

    void showDownloadInfo(@m_2 PodcastDownloadEntity entity, @l_2 String title, @l_2 String message);

    void onResumePlayback();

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

    void setLoading(boolean enabled);

    void hideLoading();

    void hideContent();

    void showSectionTitle(@l_2 String title);

    void dismissDialog();

    void setColor(int color);

    void setStatusCode(int code);

    void showToast(@l_2 String message);

    void showTrackName(@l_2 String title);

    void onTrackAction(@l_2 String type, @l_2 Track track);

    void showPlaylistTitle(@l_2 String className);

    void showArtistName(@l_2 String title);

    void showAlbumDetails(@l_2 String title, @l_2 String artist, @m_2 Album album);

    void showAlbumInfo(@l_2 String title, @l_2 String artist, @m_2 Album album);

    void refreshMetadata();

    void showMediaTrack(@l_2 MediaTrack track);

    void setProgress(int progress);

    void setTabIndex(int index);

    void setPlaybackSpeed(@l_2 PlaybackSpeed speed);

    void setShuffleEnabled(boolean next);

    void updateProgress(@l_2 String duration, int mediaId, long seek);

    void updatePlaybackSpeed(@l_2 PlaybackSpeed speed);

    void setDisplayMode(@l_2 Defaults.DisplayMode mode);

    void showItems(@m_2 List<TypedItem> items);

    /**
     * Whatever the parameter names say, callers pass the String first and the TranscriptInfo list
     * second.
     */
    void showTranscript(@l_2 String limit, @l_2 List<TranscriptInfo> offset);

    void showEpisode(@l_2 PodcastEpisode episode, long offset, boolean asc);

    void showQueue();

    void showPlaybackSpeed(@l_2 PlaybackSpeed speed);

    void hideEmptyView();

    void showEmptyView();

    void onRetry();

    void clearSelection();
}
