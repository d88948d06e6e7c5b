package com.brivalor.domain.usecase;

import java.util.List;

import app.behavior.BehaviorCriteria;
import app.behavior.TrackingParams;
import app.card.PodcastChannelInfo;
import app.card.PodcastEpisode;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.ui.controller.CollectionController;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Use case interface for album operations.
 */
public interface AlbumUseCase {

    /**
     * Emits Unit only, so callers learn completion or error, not data.
     */
    @NotNull
    Flow<Unit> observeAlbumById(@NotNull String item);

    /**
     * Emits Unit only and carries no data.
     */
    @NotNull
    Flow<Unit> observeArtist(@NotNull String msno);

    /**
     * Retrieves summary information for the specified album.
     */
    @NotNull
    Flow<PodcastChannelInfo> observeSummary(@NotNull String albumId);

    /**
     * Subscribes to track list updates for the given {@code channelId}.
     */
    @NotNull
    Flow<Pair<String, List<PodcastEpisode>>> observeTracks(@NotNull String channelId, @NotNull String trackId, boolean removeTrackIds);

    /**
     * Creates a UB event.
     */
    @NotNull
    TrackingParams createUbEvent(@NotNull String screen, @NotNull String updateId, @NotNull String itemType, @Nullable BehaviorCriteria target_type, @NotNull PodcastEpisode sid);

    /**
     * Shows the contextual menu.
     */
    void showMenu(@NotNull CollectionController controller, @NotNull String metadata, boolean in);

    /**
     * Plays the specified episode item with error handling via {@code onPlaybackError}.
     */
    public void playItem(@NotNull PodcastEpisode item, @Nullable KKPlayerMiddle item2, @NotNull Function1<? super PodcastEpisode, Unit> onPlaybackError);

    /**
     * The action is a Kotlin Function0, so a Java caller's block must return Unit.INSTANCE.
     */
    @NotNull
    Flow<Unit> runAction(@NotNull Function0<Unit> action);
}
