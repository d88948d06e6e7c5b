package com.brivalor.feature.carmode.model;

import com.brivalor.api.implementation.discover.DiscoverFeaturedRequest;
import com.brivalor.api.implementation.discover.DiscoverTabsRequest;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.PlayableCard;
import com.brivalor.library.utils.OrderedTaskRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one discover card the car-mode launcher shows: the first playable card of the featured tab.
 */
public class CarModeDiscoverModel extends CarModeCardsModel {
    public interface CarModeModelListener {
        void onCardLoaded(PlayableCard card);

        void onLoadError(int statusCode);

        void onLoadCancelled();
    }

    private final List<CarModeModelListener> listeners = new CopyOnWriteArrayList<>();

    public CarModeDiscoverModel(DiscoverTabsRequest tabsRequest, DiscoverFeaturedRequest featuredRequest, OrderedTaskRunner taskRunner) {
        super(tabsRequest, featuredRequest, taskRunner);
    }

    public void addListener(CarModeModelListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void fetch() {
        load();
    }

    /**
     * Cancels a load in progress, telling the listeners so, and lets go of them.
     */
    public void release() {
        if (cancel()) {
            for (CarModeModelListener listener : listeners) {
                listener.onLoadCancelled();
            }
        }
        listeners.clear();
    }

    @Override
    protected void onCardsLoaded(List<DiscoverCard> cards) {
        for (DiscoverCard card : cards) {
            if (card instanceof PlayableCard) {
                for (CarModeModelListener listener : listeners) {
                    listener.onCardLoaded((PlayableCard) card);
                }
                return;
            }
        }
        // A featured tab without a playable card gives the launcher nothing to show.
        onCardsFailed(-1, "No playable card.");
    }

    @Override
    protected void onCardsFailed(int errorCode, String message) {
        for (CarModeModelListener listener : listeners) {
            listener.onLoadError(errorCode);
        }
    }
}
