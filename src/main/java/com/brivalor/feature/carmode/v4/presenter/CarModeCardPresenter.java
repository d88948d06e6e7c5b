/*
 * Shows a single playable car mode card and keeps the last loaded card for reuse within an hour.
 * attach stores the view, hands networkListener to the playback service through playTrack,
 * registers modelListener with the model and sets the initial content state. reload then either
 * redraws the cached card or asks the model to fetch, and the model answers through modelListener,
 * which refreshes the cache. detach swaps in a do-nothing view so callbacks arriving afterwards
 * have no visible effect.
 */
package com.brivalor.feature.carmode.v4.presenter;

import com.brivalor.discover.model.card.PlayableCard;
import com.brivalor.feature.carmode.model.CarModeDiscoverModel;
import com.brivalor.library.network.NetworkStateManager;
import com.brivalor.service.controller.PlaybackService;

import app.playback.listener.LoginStateListener;
import app.view2.DiscoverView;

public class CarModeCardPresenter {
    private PlaybackService connectivity;
    private DiscoverView view;
    private CarModeDiscoverModel model;
    /**
     * 1 * 60 * 60 * 1000 = 3,600,000 ms, one hour; reload compares the cached card's age against
     * it.
     */
    private final int CACHE_TIMEOUT_MILLIS = 1 * 60 * 60 * 1000;
    private PlayableCard cachedCard;
    private long cachedTime;

    public CarModeCardPresenter(CarModeDiscoverModel model, PlaybackService controller) {
        connectivity = controller;
        this.model = model;
    }

    private final LoginStateListener networkListener = new LoginStateListener() {
        @Override
        public void onLoginStateChanged() {
            refreshView();
        }

        @Override
        public void onLoginSucceeded() {
            view.showContent();
        }
    };

    private final CarModeDiscoverModel.CarModeModelListener modelListener = new CarModeDiscoverModel.CarModeModelListener() {
        @Override
        public void onCardLoaded(PlayableCard card) {
            // The timestamp and the card are updated together, so reload measures age from the
            // latest successful load. showEmpty runs before showCard here, just as on the cached
            // path in reload.
            cachedTime = System.currentTimeMillis();
            cachedCard = card;
            view.showEmpty();
            view.showCard(card);
        }

        @Override
        public void onLoadError(int statusCode) {
            view.hideContent();
        }

        @Override
        public void onLoadCancelled() {
            view.hideContent();
        }
    };

    private void refreshView() {
        if (connectivity.isLoggedIn() && NetworkStateManager.INSTANCE.isNetworkAvailable()) {
            view.showError();
        } else {
            view.showContent();
        }
    }

    public void attach(DiscoverView view) {
        this.view = view;
        connectivity.playTrack(networkListener);
        model.addListener(modelListener);
        refreshView();
    }

    public void detach() {
        view = new DiscoverView() {
            @Override
            public void showContent() {
                // nothing to do
            }

            @Override
            public void showError() {
                // nothing to do
            }

            @Override
            public void showEmpty() {
                // nothing to do
            }

            @Override
            public void hideContent() {
                // nothing to do
            }

            @Override
            public void showCard(PlayableCard card) {
                // nothing to do
            }
        };
        model.release();
        if (connectivity != null) {
            connectivity.enqueueTrack(networkListener);
        }
    }

    public void reload() {
        // The comparison is strict: a card loaded 3,540,000 ms ago is redrawn without a fetch,
        // while one loaded exactly 3,600,000 ms ago triggers model.fetch. Until a card has been
        // loaded, the model is always asked.
        if (cachedCard != null
                && (System.currentTimeMillis() - cachedTime) < CACHE_TIMEOUT_MILLIS) {
            view.showEmpty();
            view.showCard(cachedCard);
        } else {
            model.fetch();
        }
    }
}
