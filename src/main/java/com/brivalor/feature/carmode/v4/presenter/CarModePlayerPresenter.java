/*
 * Drives the car mode player screen from player events, login changes and channel events, and
 * gates it on membership. attach registers playerListener and playlistListener with the player,
 * passes sessionListener to the playback service through playTrack and registers
 * connectionListener with the channel controller. It then applies the membership state and chooses
 * between resuming playback and restarting the auto resume job. detach swaps in a do-nothing view,
 * removes the player and channel listeners and passes sessionListener to enqueueTrack. goHome only
 * refreshes the navigator.
 */
package com.brivalor.feature.carmode.v4.presenter;

import androidx.annotation.NonNull;

import com.brivalor.service.controller.CPLController;
import com.brivalor.service.controller.ChannelController;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.controller.PlayerResumeController;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlaybackListener;
import com.brivalor.service.media.PlaybackListenerAdapter;
import com.brivalor.service.media.PlaybackType;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.preferences.UserPreferences;
import com.brivalor.service.util.MembershipUtils;
import com.brivalor.ui.activity.MainActivity;

import java.util.ArrayList;

import app.playback.listener.AppEventAdapter;
import app.playback.listener.LoginStateListener;
import app.view2.PlaybackView;

public class CarModePlayerPresenter {
    private KKPlayerMiddle player;
    private ChannelController controller;
    private UserInfo membership;
    private PlaybackService sessionController;
    private UserPreferences preferences;
    private CPLController navigator;
    private PlaybackView view;

    public CarModePlayerPresenter(@NonNull KKPlayerMiddle player, @NonNull ChannelController controller, @NonNull UserInfo membership, @NonNull PlaybackService service, @NonNull UserPreferences preferences, @NonNull CPLController carModeNavigator) {
        this.player = player;
        this.controller = controller;
        this.membership = membership;
        this.sessionController = service;
        this.preferences = preferences;
        this.navigator = carModeNavigator;
    }

    private final PlaybackListenerAdapter playerListener = new PlaybackListenerAdapter() {
        @Override
        public void onPlaylistChanged(ArrayList tracks) {
            // Every playlist change reports a load failure to the view, whatever the new tracks
            // are.
            view.onLoadFailed();
        }

        @Override
        public void onStateChanged(int state) {
            // Loading is hidden only when the state code is 0 and playback is not LISTEN_WITH; any
            // other state leaves the loading indicator as it is.
            if (state == 0
                    && player.getPlaybackType() != PlaybackType.LISTEN_WITH) {
                view.hideLoading();
            }
        }
    };

    private final LoginStateListener sessionListener = new LoginStateListener() {
        @Override
        public void onLoginStateChanged() {
            updateScreen();
        }
    };

    private final AppEventAdapter connectionListener = new AppEventAdapter() {
        @Override
        public void onMemberLoaded(long channelId) {
            // This writes a static field on MainActivity, so the change is shared with any other
            // code that reads that field.
            MainActivity.isNowPlayingExpanded = false;
        }
    };

    /**
     * Only pause has an effect: the auto play prompt cannot be answered in car mode, so it is
     * marked as shown in the user-scoped store. Play and stop are ignored.
     */
    private final PlaybackListener playlistListener = new PlaybackListener() {
        @Override
        public void onPause() {
            PreferenceManager2.getUserScopedStoreS().setAutoPlayTipShown(true);
        }

        @Override
        public void onPlay() {
            // nothing to do
        }

        @Override
        public void onStop() {
            // nothing to do
        }
    };

    private void updateScreen() {
        // Premium and trial premium members both get resume; every other membership gets pause.
        // Login changes rerun this check through sessionListener.
        if (MembershipUtils.isPremiumMember() || MembershipUtils.isTrialPremium()) {
            view.resume();
        } else {
            view.pause();
        }
    }

    public void attach(PlaybackView view) {
        this.view = view;
        player.addListener(playerListener);
        player.addPlaybackListener(playlistListener);
        sessionController.playTrack(sessionListener);
        controller.addListener(connectionListener);
        updateScreen();
        // isPlaying is read after updateScreen has already called resume or pause. Playback is
        // resumed through the service only when the view is playing, membership is inactive and
        // auto login is on. For example, a playing view with auto login off restarts the auto
        // resume job instead.
        if (view.isPlaying() && !membership.isActive() && preferences.isAutoLogin()) {
            sessionController.resumePlayback();
        } else {
            PlayerResumeController.INSTANCE.restartAutoResumeJob();
        }
    }

    public void detach() {
        view = new PlaybackView() {
            @Override
            public void onLoadFailed() {
                // nothing to do
            }

            @Override
            public boolean isPlaying() {
                return false;
            }

            @Override
            public void pause() {
                // nothing to do
            }

            @Override
            public void resume() {
                // nothing to do
            }

            @Override
            public void prepare() {
                // nothing to do
            }

            @Override
            public void stop2() {
                // nothing to do
            }

            @Override
            public void release() {
                // nothing to do
            }

            @Override
            public void showLoading() {
                // nothing to do
            }

            @Override
            public void hideLoading() {
                // nothing to do
            }

            @Override
            public String getReferrerUrl() {
                return null;
            }
        };
        if (player != null) {
            player.removeListener(playerListener);
            player.removePlaybackListener(playlistListener);
        }
        if (sessionController != null) {
            sessionController.enqueueTrack(sessionListener);
        }
        if (controller != null) {
            controller.removeListener(connectionListener);
        }
    }

    public void goHome() {
        navigator.refresh();
    }
}
