/*
 * Listener for index, repeat and shuffle changes, all reported as ints.
 */
package app.playback.listener;

public interface ModeListener {
    void onTrackIndexChanged(int index);

    void onRepeatModeChanged(int type);

    void onShuffleModeChanged(int type);
}
