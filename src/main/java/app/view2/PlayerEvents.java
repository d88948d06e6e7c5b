/*
 * Listener contract for player events: preparation; title, song, track and artwork changes;
 * progress, seek, position and duration; buffering, playing, shuffle, repeat and volume changes;
 * completion, loading and errors.
 */
package app.view2;

import com.brivalor.service.media.PlaybackType;
import com.brivalor.service.object.Album;

public interface PlayerEvents {

    void onPrepared();

    void onTitleChanged(String title);

    void onProgress(int progress);

    void onCompletion();

    void onSongChanged(Album song);

    void onBufferingChanged(boolean isBuffering);

    void onErrorMessage(String message);

    void onSeek(int progress);

    /**
     * Position and duration arrive as long values, while progress and seek use int.
     */
    void onPositionChanged(long res);

    void onDurationChanged(long duration);

    void onPlayingChanged(boolean isPlaying);

    void onShuffleChanged(boolean isShuffle);

    void onLoadingFinished();

    void onTrackChanged(PlaybackType stream);

    void onRepeatModeChanged();

    void onError();

    void onVolumeChanged(int value);

    void onArtworkChanged(String artworkUrl);
}
