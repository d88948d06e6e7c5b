package app.playback;

/**
 * Told the media volume, normalized between 0.0 and 1.0, whenever it changes.
 */
public interface VolumeChangeHandler {
    void onVolumeChanged(float volume);
}
