/*
 * Drives the car mode menu: it shows the items the queue model loads and turns clicks into view
 * actions or playback. attach stores the view, registers listener with the navigator and this
 * presenter with the model, then refreshes the navigator. Results come back through onDataLoaded,
 * and navigator content updates flagged as automatic playback trigger reload. detach swaps in a
 * do-nothing view and removes the navigator listener. Clicks are dispatched first by item class,
 * then by the item's type code.
 */
package com.brivalor.feature.carmode.v4.presenter;

import androidx.annotation.NonNull;

import com.brivalor.feature.carmode.model.CarModeQueueModel;
import com.brivalor.service.controller.CPLController;
import com.brivalor.service.controller.ChannelController;
import com.brivalor.service.controller.LibraryManager;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;

import java.util.List;

import app.behavior.UserBehaviorDataFactory;
import app.playback.listener.PlayerEventAdapter;
import app.menu.CarModeEntryItem;
import com.brivalor.feature.carmode.model.object.CarModeItem;
import app.menu.CountRow;
import app.menu.IconRow;
import app.view2.ControlsView;

public class CarModeMenuPresenter implements
        CarModeQueueModel.Listener {
    private KKPlayerMiddle player;
    private ChannelController controller;
    private CPLController navigator;
    private LibraryManager config;
    private CarModeQueueModel model;
    private ControlsView view;
    private final PlayerEventAdapter listener = new PlayerEventAdapter() {
        @Override
        public void onContentUpdated(boolean isAutomaticsPlayback) {
            if (isAutomaticsPlayback) {
                reload();
            }
        }
    };

    public CarModeMenuPresenter(@NonNull CarModeQueueModel model, @NonNull KKPlayerMiddle player, @NonNull CPLController carModeNavigator, @NonNull ChannelController channelConfiguration, @NonNull LibraryManager preferenceManager) {
        this.model = model;
        this.player = player;
        this.navigator = carModeNavigator;
        this.controller = channelConfiguration;
        this.config = preferenceManager;
    }

    /**
     * Stops follow mode when it is active and otherwise does nothing; it neither shows nor closes
     * anything itself.
     */
    private void closeDialogIfShown() {
        if (controller.isFollowMode()) {
            controller.stopFollowingAsync();
        }
    }

    /**
     * The listeners are added before the navigator refresh, so any event that the refresh raises
     * reaches this presenter.
     */
    public void attach(@NonNull ControlsView view) {
        this.view = view;
        navigator.addListener(listener);
        model.addListener(this);
        navigator.refresh();
    }

    public void detach() {
        view = new ControlsView() {
            @Override
            public void showItems(List<CarModeItem> data) {
                // nothing to do
            }

            @Override
            public void refreshView() {
                // nothing to do
            }

            @Override
            public void enableButtons() {
                // nothing to do
            }

            @Override
            public void disableButtons() {
                // nothing to do
            }

            @Override
            public void onDismiss() {
                // nothing to do
            }

            @Override
            public void onShow() {
                // nothing to do
            }
        };
        // Later model loads still reach onDataLoaded and land in the do-nothing view's showItems.
        if (navigator != null) {
            navigator.removeListener(listener);
        }
    }

    @Override
    public void onDataLoaded(List<CarModeItem> items) {
        view.showItems(items);
    }

    public void reload() {
        model.load();
    }

    /**
     * The three class checks run in order and each matched branch returns, so an item is handled
     * by at most one branch. Any other item class, or a type code without a case, leaves the view
     * and player untouched.
     */
    public void onItemClicked(CarModeItem carModeItem) {
        if (carModeItem instanceof CarModeEntryItem) {
            final int type = ((CarModeEntryItem)carModeItem).type;
            switch (type) {
                case 1:
                    view.enableButtons();
                    break;
                case 2:
                    view.onShow();
                    break;
                case 3:
                    view.disableButtons();
                    break;
                default:
                    break;
            }
            return;
        }

        if (carModeItem instanceof IconRow) {
            final int type = ((IconRow)carModeItem).type;
            switch (type) {
                case 1:
                    view.onDismiss();
                    break;
                case 2:
                    view.refreshView();
                    break;
                default:
                    break;
            }
            return;
        }

        // CountRow type 0 plays the filtered downloaded tracks, and type 1 plays the collected
        // songs. Follow mode is stopped first in both cases.
        if (carModeItem instanceof CountRow) {
            final CountRow countRow = (CountRow)carModeItem;
            final int type = countRow.type;
            switch (type) {
                case 0:
                    closeDialogIfShown();
                    // The id argument is an empty string, unlike the history presenter, which
                    // passes a playlist id; the row title becomes the PlayParams name. Behavior
                    // data is derived from the finished params and then set on them. null is
                    // passed as the third argument, so no history item is given to the player on
                    // this path.
                    final PlayParams downloaded = new PlayParams(6, "", countRow.title);
                    downloaded.setBehaviorCriteria(UserBehaviorDataFactory.createFromParams(downloaded));
                    player.playTracks(config.getDownloadedTracksFiltered(), downloaded, null);
                    break;
                // Type 1 plays the list returned by getQueuedDownloads, with type code 4 in its
                // PlayParams, following the same build order as type 0.
                case 1:
                    closeDialogIfShown();
                    final PlayParams queued = new PlayParams(4, "", countRow.title);
                    queued.setBehaviorCriteria(UserBehaviorDataFactory.createFromParams(queued));
                    player.playTracks(config.getQueuedDownloads(), queued, null);
                    break;
                default:
                    break;
            }
        }

    }
}
