package app.views;

import app.card.PodcastChannelInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlaybackCallback {

    void onStart2();

    void onStop2();

    /**
     * albumId and albumTitle carry @Nullable, while trackId and channels carry @NotNull.
     */
    void onMetadataReceived(@Nullable String albumId, @Nullable String albumTitle,
                                   @NotNull String trackId, @NotNull List<PodcastChannelInfo> channels);

    void onProgressUpdated(int progress);

}
