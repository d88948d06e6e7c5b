/*
 * Loads a car mode list, shows its items and plays event cards the user selects. The presenter
 * subscribes to the model once, in its constructor, not in attach. reload shows the loading state
 * and asks the model to fetch, and onDataLoaded hides loading and hands the items to the view.
 * detach swaps in a do-nothing view and calls model.detach.
 */
package com.brivalor.feature.carmode.v4.presenter;

import androidx.annotation.NonNull;

import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.PlayableCard;
import com.brivalor.feature.carmode.model.CarModeListModel;
import com.brivalor.service.controller.ChannelController;
import com.brivalor.service.media.KKPlayerMiddle;

import java.util.List;

import app.behavior.BehaviorCriteria;
import com.brivalor.feature.carmode.model.object.CarModeItem;
import app.menu.EventRow;
import app.view2.ItemListView;

public class CarModeListPresenter implements
        CarModeListModel.Listener {
    private KKPlayerMiddle player;
    private ChannelController controller;
    private CarModeListModel model;
    private ItemListView view;
    /**
     * Set on the first successful load and never cleared in this class. As a result,
     * reloadIfNotLoaded fetches again after errors, but not once any data has arrived.
     */
    private boolean loaded;

    public CarModeListPresenter(@NonNull CarModeListModel model, @NonNull KKPlayerMiddle player, @NonNull ChannelController config) {
        this.model = model;
        this.player = player;
        this.controller = config;
        model.addListener(this);
    }

    public void attach(ItemListView view) {
        this.view = view;
    }

    @Override
    public void onDataLoaded(List<CarModeItem> items) {
        loaded = true;
        view.hideLoading();
        view.setItems(items);
    }

    @Override
    public void onError(int statusCode, String reason) {
        view.scrollTo(statusCode);
    }

    public void detach() {
        view = new ItemListView() {
            @Override
            public void showLoading() {
                // nothing to do
            }

            @Override
            public void hideLoading() {
                // nothing to do
            }

            @Override
            public void scrollTo(int position) {
                // nothing to do
            }

            @Override
            public void setItems(List<CarModeItem> items) {
                // nothing to do
            }

            @Override
            public void showEmpty() {
                // nothing to do
            }

            @Override
            public void clear() {
                // nothing to do
            }
        };
        model.detach();
    }

    public void reload() {
        view.showLoading();
        model.fetch();
    }

    /**
     * Only EventRow items react. showEmpty runs for every EventRow, whether or not its card is
     * playable, and before any play error is reported.
     */
    public void onItemSelected(CarModeItem carModeItem) {
        if (carModeItem instanceof EventRow) {
            final DiscoverCard eventCard = ((EventRow)carModeItem).eventCard;
            if (eventCard instanceof PlayableCard) {
                if (controller.isFollowMode()) {
                    controller.stopFollowingAsync();
                }

                ((PlayableCard)eventCard).tryPlay(player, new BehaviorCriteria(), new PlayableCard.TryPlayListener() {
                    @Override
                    public void onPlayError(int actionError) {
                        view.showEmpty();
                        view.clear();
                    }
                });

            }
            view.showEmpty();
        }
    }

    public void reloadIfNotLoaded() {
        if (!loaded) {
            reload();
        }
    }
}
