/*
 * Reports playing and loading state together, plus clear and refresh signals.
 */
package app.playback.events;

public interface PlaybackListener {

    void onStateChanged(boolean isPlaying, boolean isLoading);

    void onCleared();

    void onRefresh();
}
