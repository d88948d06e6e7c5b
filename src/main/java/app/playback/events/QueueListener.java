/*
 * Callbacks for CardItem and ChannelInfo lists: full updates with restore and load flags,
 * removals, appended pages, and loading, clear, shuffle, retry and visibility signals.
 */
package app.playback.events;

import org.jetbrains.annotations.NotNull;

import com.brivalor.lanrivex.model.object.CardItem;
import com.brivalor.lanrivex.model.object.ChannelInfo;

import java.util.List;

public interface QueueListener {

    /**
     * Every list parameter carries @NotNull, as do those of onItemRemoved and onPageAppended.
     */
    void onQueueUpdated(
            @NotNull List<CardItem> result,
            @NotNull List<CardItem> guards,
            @NotNull List<ChannelInfo> items,
            boolean isRestored,
            boolean isLoaded,
            boolean isFirstLoaded
    );

    void onItemRemoved(
            @NotNull List<CardItem> items,
            boolean isLoaded
    );

    void onLoadingChanged(boolean isLoaded);

    void onClear();

    /**
     * It carries only ChannelInfo, unlike onQueueUpdated, plus flags for the loaded state and for
     * whether this is the first page.
     */
    void onPageAppended(
            @NotNull List<ChannelInfo> result,
            boolean isLoaded,
            boolean isFirstPage
    );

    void onShuffleChanged(boolean statusChanged);

    void onRetry();

    void onVisibilityChanged(boolean isVisible);
}
