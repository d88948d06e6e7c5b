/*
 * Single-method contract that supplies a PlaybackType through getPlayable.
 */
package app.playback;

import com.brivalor.service.media.PlaybackType;

public interface MediaProvider {
    PlaybackType getPlayable();
}
