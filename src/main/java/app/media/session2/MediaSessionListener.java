/*
 * Callback interface that receives a media3 MediaSession once it is ready.
 */
package app.media.session2;

import androidx.media3.session.MediaSession;

import org.jetbrains.annotations.NotNull;

public interface MediaSessionListener {
    void onMediaSessionReady(@NotNull MediaSession mediaSession);
}
