package app.callbacks;

import app.annotation3.NonNull2;
import app.annotation3.Nullable2;

public interface SongProgressListener {
    /**
     * Progress is an int of milliseconds, so it tops out near 24.8 days (2147483647 ms).
     */
    void onSongProgress(@NonNull2 String mediaSource,
                        @NonNull2 String sourceKey,
                        @NonNull2 String sourceString,
                        int progressInMilliSeconds,
                        @Nullable2 String sourceEncrypted);
}
