package app.audio;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import app.playback.VolumeChangeHandler;

/**
 * A class that monitors changes in the device's music (media) volume and notifies
 * a callback when the volume changes. The volume is reported as a normalized
 * value between 0.0 and 1.0.
 */
public final class VolumeObserver extends ContentObserver {

    private final Context context;
    private final VolumeSource volumeSource;
    private final AudioManager audioManager;
    private final VolumeChangeHandler callback;
    private float currentVolume;

    /**
     * Constructs a new VolumeObserver.
     *
     * @param handler the Handler on which to dispatch calls to {@code onChange}
     * @param context the context used to access system services
     * @param volumeSource the volume source
     * @param callback the callback to notify when the volume changes
     */
    public VolumeObserver(Handler handler, final Context context, VolumeSource volumeSource, VolumeChangeHandler callback) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.volumeSource = volumeSource;
        this.callback = callback;
    }

    /**
     * Reads the current media volume from the AudioManager and normalizes it
     * against the maximum stream volume.
     *
     * @return the normalized volume, between 0.0 and 1.0
     */
    private float readVolume() {
        int rawVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume;
        // A non-positive maximum or raw value gives 0 and avoids division by zero; 7 of 15 gives
        // about 0.467.
        if (maxVolume > 0 && rawVolume > 0) {
            volume = (float) rawVolume / maxVolume;
            // Clamps to 1.0 if the raw volume ever exceeds the reported maximum.
            if (volume > 1.0F) {
                volume = 1.0F;
            }
        } else {
            volume = 0.0F;
        }
        return volume;
    }

    /**
     * Starts listening for volume changes. Immediately triggers a callback with
     * the current volume and registers a content observer for system settings changes.
     */
    public void start() {
        // The baseline is stored before registering, so the first onChange compares against it.
        this.currentVolume = this.readVolume();
        this.callback.onVolumeChanged(this.currentVolume);
        // Watches all of Settings.System and its descendants, so onChange fires for unrelated
        // settings too.
        this.context
                .getContentResolver()
                .registerContentObserver(
                        Settings.System.CONTENT_URI,
                        true,
                        this
                );
    }

    /**
     * Stops listening for volume changes by unregistering the content observer.
     */
    public void stop() {
        this.context
                .getContentResolver()
                .unregisterContentObserver(
                        this
                );
    }

    /**
     * Called when changes are detected in system settings. Updates the stored
     * volume value and triggers the callback if it differs from the last known value.
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        final float newVolume = this.readVolume();
        // Exact float comparison; only a changed volume reaches the callback, so repeated
        // unrelated changes stay silent.
        if (newVolume != this.currentVolume) {
            this.currentVolume = newVolume;
            this.callback.onVolumeChanged(newVolume);
        }
    }
}
