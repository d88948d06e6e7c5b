/*
 * Callback interface that reports playback progress in milliseconds for a source; the encrypted
 * source value may be null.
 */
package app.callbacks;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

public interface SongProgressListener {
    void onSongProgress(@NotNull String mediaSource,
                        @NotNull String sourceKey,
                        @NotNull String sourceString,
                        int progressInMilliSeconds,
                        @Nullable2 String sourceEncrypted);
}
