package com.brivalor.feature.carmode.model;

import com.brivalor.api.implementation.discover.DiscoverFeaturedRequest;
import com.brivalor.api.implementation.discover.DiscoverTabsRequest;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.feature.carmode.model.object.CarModeItem;
import com.brivalor.library.utils.OrderedTaskRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.menu.EventRow;

/**
 * The featured discover cards as car-mode rows, one EventRow per card.
 */
public class CarModeListModel extends CarModeCardsModel {
    public interface Listener {
        void onDataLoaded(List<CarModeItem> items);

        void onError(int statusCode, String reason);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public CarModeListModel(DiscoverTabsRequest tabsRequest, DiscoverFeaturedRequest featuredRequest, OrderedTaskRunner taskRunner) {
        super(tabsRequest, featuredRequest, taskRunner);
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void fetch() {
        load();
    }

    /**
     * Stops the load in progress; listeners stay registered for the next fetch.
     */
    public void detach() {
        cancel();
    }

    @Override
    protected void onCardsLoaded(List<DiscoverCard> cards) {
        final List<CarModeItem> items = new ArrayList<>(cards.size());
        for (DiscoverCard card : cards) {
            items.add(new EventRow(card));
        }
        for (Listener listener : listeners) {
            listener.onDataLoaded(items);
        }
    }

    @Override
    protected void onCardsFailed(int errorCode, String message) {
        for (Listener listener : listeners) {
            listener.onError(errorCode, message);
        }
    }
}
