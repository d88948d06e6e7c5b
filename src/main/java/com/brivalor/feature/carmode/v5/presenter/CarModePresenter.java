/*
 * Connects a CarModeV5Model to an ItemListView and a player. The constructor registers the
 * presenter as the model's listener, so loaded items and scroll positions go straight to whatever
 * view is currently set. Item taps become playback attempts on the player. setView must be called
 * before any method or callback that touches the view, because the field starts null. detachView
 * puts a do-nothing view in its place and resets the model, so callbacks that arrive after
 * detaching change nothing on screen. The loaded flag only ever goes from false to true here, when
 * the first items arrive.
 */
package com.brivalor.feature.carmode.v5.presenter;

import androidx.annotation.NonNull;

import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.PlayableCard;
import com.brivalor.feature.carmode.model.CarModeV5Model;
import com.brivalor.service.controller.ChannelController;
import com.brivalor.service.media.KKPlayerMiddle;

import app.behavior.BehaviorCriteria;
import com.brivalor.feature.carmode.model.object.CarModeItem;
import app.menu.EventRow;
import app.view2.ItemListView;

import java.util.List;

public class CarModePresenter implements CarModeV5Model.Listener {
    private CarModeV5Model model;
    private ItemListView view;
    private KKPlayerMiddle player;
    private ChannelController controller;

    private boolean loaded;

    public CarModePresenter(@NonNull CarModeV5Model model, @NonNull KKPlayerMiddle player, @NonNull ChannelController controller) {
        this.model = model;
        this.player = player;
        this.controller = controller;

        model.setListener(this);
    }

    public void setView(ItemListView view) {
        this.view = view;
    }

    /**
     * Uses an anonymous view whose methods all do nothing instead of setting null, so late model
     * callbacks and play-error callbacks still have a target and cannot throw.
     */
    public void detachView() {
        view = new ItemListView() {
            @Override
            public void clear() {}

            @Override
            public void showLoading() {}

            @Override
            public void hideLoading() {}

            @Override
            public void setItems(List<CarModeItem> items) {}

            @Override
            public void showEmpty() {}

            @Override
            public void scrollTo(int position) {}
        };
        model.reset();
    }


    /**
     * Shows the loading state first; in this class only onItemsLoaded hides it again.
     */
    public void stopPlayback() {
        view.showLoading();
        model.stop();
    }

    /**
     * Only an EventRow whose eventCard is a PlayableCard starts playback. Any other EventRow
     * reaches showEmpty without trying to play, and items that are not EventRow are ignored.
     */
    public void onPlayItem(CarModeItem item) {
        if (item instanceof EventRow) {
            DiscoverCard card = ((EventRow)item).eventCard;
            if (card instanceof PlayableCard) {
                // Follow mode is stopped before tryPlay, so the card's playback does not start
                // while the controller is still following.
                if (controller.isFollowMode()) {
                    controller.stopFollowingAsync();
                }
                ((PlayableCard)card).tryPlay(player, new BehaviorCriteria(), new PlayableCard.TryPlayListener() {
                    @Override
                    public void onPlayError(int reason) {
                        view.showEmpty();
                        view.clear();
                    }
                });
            }
            view.showEmpty();
        }
    }

    /**
     * Lets the caller stop playback only while no item list has arrived yet; after onItemsLoaded
     * this does nothing.
     */
    public void stopIfNotLoaded() {
        if (!loaded) {
            stopPlayback();
        }
    }

    @Override
    public void onItemsLoaded(List<CarModeItem> items) {
        loaded = true;
        view.hideLoading();
        view.setItems(items);
    }

    @Override
    public void onScrollTo(int position) {
        view.scrollTo(position);
    }
}
