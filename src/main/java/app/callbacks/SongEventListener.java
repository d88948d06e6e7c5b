/*
 * Callback interface for two song events: a play and a rating.
 */
package app.callbacks;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

public interface SongEventListener {
    /**
     * A play reports the media source, the source key and string, and the selected index; the
     * sub-source details may be null.
     */
    void onSongPlayed(@NotNull String mediaSource,
                      @NotNull String sourceKey,
                      @NotNull String sourceString,
                      int selectedIndex,
                      @Nullable2 String subSourceItemType,
                      @Nullable2 String subSourceKey,
                      @Nullable2 String subSourceString);

    /**
     * Song id and name may be null, but the media source may not.
     */
    void onSongRated(@Nullable2 String songId, @Nullable2 String songName, int songRate, @NotNull String mediaSource);
}
