package app.media.session2;

import androidx.media3.session.MediaSession;

import app.annotation3.NonNull2;

public interface MediaSessionListener {
    /**
     * This receives the ready MediaSession, which is annotated as never null.
     */
    void onMediaSessionReady(@NonNull2 MediaSession mediaSession);
}
