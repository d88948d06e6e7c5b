/*
 * Lists car mode playlist history and starts playback of a chosen playlist. attach stores the
 * view, registers listener with the navigator and registers this presenter with the settings
 * model. reload asks the model to load, and the model delivers through onDataLoaded, which
 * forwards the items to the view. The navigator listener reloads only for content updates flagged
 * as automatic playback. detach swaps in a do-nothing view and removes the navigator listener, so
 * model results arriving later go to that do-nothing view.
 */
package com.brivalor.feature.carmode.v4.presenter;

import androidx.annotation.NonNull;

import com.brivalor.feature.carmode.model.CarModeSettingsModel;
import com.brivalor.service.controller.CPLController;
import com.brivalor.service.controller.ChannelController;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.object.CplPlaylist;
import com.brivalor.service.object.history.LocalPlaylistHistoryItem;

import java.util.List;

import app.behavior.BehaviorCriteria;
import app.behavior.UserBehaviorData;
import app.behavior.UserBehaviorDataFactory;
import app.playback.listener.PlayerEventAdapter;
import com.brivalor.feature.carmode.model.object.CarModeItem;
import app.menu.PlaylistRow;
import app.view2.ItemsCallback;

public class CarModeHistoryPresenter implements
        CarModeSettingsModel.Listener {
    private KKPlayerMiddle player;
    private CPLController navigator;
    private ChannelController controller;
    private CarModeSettingsModel model;
    private ItemsCallback view;
    private final PlayerEventAdapter listener = new PlayerEventAdapter() {
        @Override
        public void onContentUpdated(boolean isAutomaticsPlayback) {
            if (isAutomaticsPlayback) {
                reload();
            }
        }
    };


    public CarModeHistoryPresenter(@NonNull CarModeSettingsModel model, @NonNull KKPlayerMiddle player, @NonNull CPLController carModeNavigator, @NonNull ChannelController channelConfiguration) {
        this.model = model;
        this.player = player;
        this.navigator = carModeNavigator;
        this.controller = channelConfiguration;
    }

    public void attach(ItemsCallback view) {
        this.view = view;
        navigator.addListener(listener);
        model.addListener(this);
    }

    public void detach() {
        view = new ItemsCallback() {
            @Override
            public void onItemsLoaded(List<CarModeItem> items) {
                // nothing to do
            }
        };
        if (navigator != null) {
            navigator.removeListener(listener);
        }
    }

    @Override
    public void onDataLoaded(List<CarModeItem> items) {
        view.onItemsLoaded(items);
    }

    public void reload() {
        model.load();
    }

    /**
     * Only PlaylistRow items react; any other item is ignored. Follow mode is stopped before the
     * new playlist is started.
     */
    public void onItemClicked(CarModeItem carModeItem) {
        if (carModeItem instanceof PlaylistRow) {
            if (controller.isFollowMode()) {
                controller.stopFollowingAsync();
            }

            final CplPlaylist playlist = ((PlaylistRow) carModeItem).playlist;
            // The playlist id is turned into a string for PlayParams. The behavior data is built
            // from these params before being attached to them, so createFromParams sees them
            // without criteria. The LocalPlaylistHistoryItem wraps the same playlist and is passed
            // to the player alongside it.
            final PlayParams params = new PlayParams(5, String.valueOf(playlist.playlistId), playlist.name);
            final UserBehaviorData behaviorCriteria = UserBehaviorDataFactory.createFromParams(params);
            params.setBehaviorCriteria(behaviorCriteria);
            final LocalPlaylistHistoryItem history = new LocalPlaylistHistoryItem(playlist);
            player.playTracks(playlist, params, history);
        }
    }
}
