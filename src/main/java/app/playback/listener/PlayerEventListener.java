/*
 * Interface for playback start, pause, resume and stop, and implementors must handle all four.
 */
package app.playback.listener;

public interface PlayerEventListener {
    void onPlaybackStart();

    void onPlaybackPause();

    void onPlaybackResume();

    void onPlaybackStop();
}
