package com.brivalor.feature.carmode.model;

import com.brivalor.api.implementation.discover.DiscoverFeaturedRequest;
import com.brivalor.api.implementation.discover.DiscoverTabsRequest;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.feature.carmode.model.object.CarModeItem;
import com.brivalor.library.utils.OrderedTaskRunner;

import java.util.ArrayList;
import java.util.List;

import app.menu.EventRow;

/**
 * The featured discover cards as rows of the v5 car-mode list, one EventRow per card.
 */
public class CarModeV5Model extends CarModeCardsModel {
    public interface Listener {
        void onItemsLoaded(List<CarModeItem> items);

        /**
         * Told the error code of a failed load, as the v4 list's onError is.
         */
        void onScrollTo(int position);
    }

    private Listener listener;

    public CarModeV5Model(DiscoverTabsRequest tabsRequest, DiscoverFeaturedRequest featuredRequest, OrderedTaskRunner taskRunner) {
        super(tabsRequest, featuredRequest, taskRunner);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts loading the list; the result comes back through onItemsLoaded.
     */
    public void stop() {
        load();
    }

    /**
     * Drops the load in progress.
     */
    public void reset() {
        cancel();
    }

    @Override
    protected void onCardsLoaded(List<DiscoverCard> cards) {
        final List<CarModeItem> items = new ArrayList<>(cards.size());
        for (DiscoverCard card : cards) {
            items.add(new EventRow(card));
        }
        if (listener != null) {
            listener.onItemsLoaded(items);
        }
    }

    @Override
    protected void onCardsFailed(int errorCode, String message) {
        if (listener != null) {
            listener.onScrollTo(errorCode);
        }
    }
}
