package app.playback.events;

import app.annotation3.l_2;

import com.brivalor.lanrivex.model.object.CardItem;
import com.brivalor.lanrivex.model.object.ChannelInfo;

import java.util.List;

public interface QueueListener {

    /**
     * Every list parameter carries l_2, as do those of onItemRemoved and onPageAppended.
     */
    void onQueueUpdated(
            @l_2 List<CardItem> result,
            @l_2 List<CardItem> guards,
            @l_2 List<ChannelInfo> items,
            boolean isRestored,
            boolean isLoaded,
            boolean isFirstLoaded
    );

    void onItemRemoved(
            @l_2 List<CardItem> items,
            boolean isLoaded
    );

    void onLoadingChanged(boolean isLoaded);

    void onClear();

    /**
     * Unlike onQueueUpdated, a page append carries only ChannelInfo items and no CardItem lists.
     */
    void onPageAppended(
            @l_2 List<ChannelInfo> result,
            boolean isLoaded,
            boolean isFirstPage
    );

    void onShuffleChanged(boolean statusChanged);

    void onRetry();

    void onVisibilityChanged(boolean isVisible);
}
