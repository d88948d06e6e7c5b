package app.callbacks;

import app.annotation3.NonNull2;
import app.annotation3.Nullable2;

public interface SongEventListener {
    /**
     * The main source fields are non-null, while each of the three subSource fields may be null.
     */
    void onSongPlayed(@NonNull2 String mediaSource,
                      @NonNull2 String sourceKey,
                      @NonNull2 String sourceString,
                      int selectedIndex,
                      @Nullable2 String subSourceItemType,
                      @Nullable2 String subSourceKey,
                      @Nullable2 String subSourceString);

    /**
     * Both songId and songName may be null.
     */
    void onSongRated(@Nullable2 String songId, @Nullable2 String songName, int songRate, @NonNull2 String mediaSource);
}
