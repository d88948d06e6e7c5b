/*
 * Shows, hides or refreshes the car mode playback panel as player and channel events arrive.
 * attach stores the view and applies the current state once through updateView. It then registers
 * playbackListener with the player and connectionListener with the channel controller. detach
 * swaps in a do-nothing panel whose isChecked is false and removes both listeners. Whether the
 * panel is checked decides which player event updates it.
 */
package com.brivalor.feature.carmode.v4.presenter;

import androidx.annotation.NonNull;

import com.brivalor.service.controller.ChannelController;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlaybackListenerAdapter;
import com.brivalor.service.media.PlaybackType;
import com.brivalor.service.object.Track;

import java.util.ArrayList;

import app.playback.listener.AppEventAdapter;
import app.view2.Panel;

public class CarModePlaybackStatePresenter {
    private KKPlayerMiddle player;
    private ChannelController controller;
    private Panel view;

    public CarModePlaybackStatePresenter(@NonNull KKPlayerMiddle player, @NonNull ChannelController controller) {
        this.player = player;
        this.controller = controller;
    }

    private final PlaybackListenerAdapter playbackListener = new PlaybackListenerAdapter() {
        @Override
        public void onPlaylistChanged(ArrayList tracks) {
            if (view.isChecked()) {
                view.show();
            }
        }

        @Override
        public void onStateChanged(int state) {
            if (!view.isChecked()) {
                updateView();
            }
        }
    };

    private final AppEventAdapter connectionListener = new AppEventAdapter() {
        @Override
        public void onTrackPlayed(Track track) {
            // Track changes update the panel only when the repeat count is 0; a member load always
            // does.
            if (player.getRepeatCount() == 0) {
                updateView();
            }
        }

        @Override
        public void onMemberLoaded(long channelId) {
            updateView();
        }
    };

    /**
     * && binds tighter than ||, so this is true for a null player, or for player type 0 outside
     * LISTEN_WITH playback. Type 0 with LISTEN_WITH counts as busy, so updateView refreshes
     * instead of hiding.
     */
    private boolean isIdle() {
        return player == null
                || player.getPlayerType() == 0
                && player.getPlaybackType() != PlaybackType.LISTEN_WITH;
    }

    private void updateView() {
        if (isIdle()) {
            view.hide();
        } else {
            view.refresh();
        }
    }

    public void attach(Panel view) {
        this.view = view;
        // updateView runs before the listeners are added, so the panel reflects the player state
        // even if no event ever arrives.
        updateView();
        player.addListener(playbackListener);
        controller.addListener(connectionListener);
    }

    public void detach() {
        view = new Panel() {
            @Override
            public void show() {
                // nothing to do
            }

            @Override
            public boolean isChecked() {
                return false;
            }

            @Override
            public void hide() {
                // nothing to do
            }

            @Override
            public void refresh() {
                // nothing to do
            }
        };
        if (player != null) {
            player.removeListener(playbackListener);
        }
        if (controller != null) {
            controller.removeListener(connectionListener);
        }
    }
}
