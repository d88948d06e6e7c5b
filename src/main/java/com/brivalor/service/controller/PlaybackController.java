/*
 * Contract for a player: it is set up with a Context, given a song id or a UserHomeInfo item,
 * reports duration, position, buffer progress and a session id, and notifies PlaybackListeners of
 * start and stop. INSTANCE carries one shared LivePlayback for live screens. Screens register
 * BackListeners in a thread-safe list, a device-limit refusal queues a two-button dialog that runs
 * the callbacks the caller supplied, and a membership refusal opens the membership dialog.
 */
package com.brivalor.service.controller;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import com.brivalor.service.object.UserHomeInfo;

public interface PlaybackController {

    interface PlaybackListener {
        void onPlaybackStarted();
        void onPlaybackStopped();
    }

    void initialize(@NotNull final Context context);
    void play();
    void stop();
    void pause();
    boolean isPlaying();
    void setSongId(@NotNull final String songId);
    int getDuration();
    int getCurrentPosition();
    @NotNull String getSessionId();
    void removePlaybackListener(@NotNull final PlaybackListener listener);
    void addPlaybackListener(@NotNull final PlaybackListener listener);
    void setPlayItem(@NotNull final UserHomeInfo track);
    @NotNull UserHomeInfo getPlayItem();
    int getBufferProgress();

    /**
     * Told when the screen playing a live should go back.
     */
    interface BackListener {
        void onBack();
    }

    /**
     * What a screen playing a live asks of playback: how a refused live is answered, and who
     * goes back when asked to.
     */
    LivePlayback INSTANCE = new LivePlayback();

    final class LivePlayback {
        /**
         * CopyOnWriteArrayList lets listeners be added or removed while the list is being
         * iterated. The contains check before add keeps each listener registered at most once, so
         * a single remove drops it.
         */
        private final java.util.List<BackListener> backListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void addBackListener(BackListener listener) {
            if (!backListeners.contains(listener)) {
                backListeners.add(listener);
            }
        }

        public void removeBackListener(BackListener listener) {
            // Removing a listener that was never added does nothing.
            backListeners.remove(listener);
        }

        /**
         * The account plays on too many devices: the user plays here anyway (retry) or leaves
         * (end, also when the dialog is dismissed).
         */
        public void handleDeviceLimit(Runnable retry, Runnable end) {
            // Strings come from the application context because no caller context is passed in.
            android.content.Context context = com.brivalor.ui.KKApp.getAppContext();
            // The dialog is handed to KKApp.dialogManager rather than shown directly, under the
            // too-many-licensed-devices id. Neither callback runs until the user acts on it.
            com.brivalor.ui.KKApp.dialogManager.addDialog(
                    new com.brivalor.library.dialog.DialogBuilder.AlertBuilder(com.tortenia.brivalor.android.R.id.notification_too_many_licensed_devices)
                            .setTitle(context.getString(com.tortenia.brivalor.android.R.string.brivalor_reminder))
                            .setMessage(context.getString(com.tortenia.brivalor.android.R.string.alert_live_device_limit))
                            .setPositiveButton(context.getString(com.tortenia.brivalor.android.R.string.confirm), new com.brivalor.library.dialog.DialogManager.ClickCallback() {
                                @Override
                                public void onClicked(@NotNull android.content.Context c, android.content.DialogInterface dialog, int which) {
                                    retry.run();
                                }
                            })
                            .setNegativeButton(context.getString(com.tortenia.brivalor.android.R.string.cancel), new com.brivalor.library.dialog.DialogManager.ClickCallback() {
                                @Override
                                public void onClicked(@NotNull android.content.Context c, android.content.DialogInterface dialog, int which) {
                                    end.run();
                                }
                            })
                            .setCancelListener(new com.brivalor.library.dialog.DialogManager.CancelCallback() {
                                @Override
                                public void onCancelled(@NotNull android.content.Context c, android.content.DialogInterface dialog) {
                                    end.run();
                                }
                            })
                            .build()
            );
        }

        /**
         * The live was refused because the membership ended: the upgrade prompt.
         */
        public void handleLiveError() {
            com.brivalor.ui.KKApp.showMembershipDialog();
        }
    }
}
