/*
 * Handles audio-becoming-noisy broadcasts and media-button key events by calling the
 * PlaybackController taken from the running BRIVALORService. It ignores every broadcast until the
 * service, player, controller and music manager all exist. A headset-hook press either toggles
 * play/pause or, if it comes soon after the previous press, skips to the next track.
 */
package com.brivalor.ui.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.brivalor.service.BRIVALORService;
import com.brivalor.service.controller.PlaybackController;
import com.brivalor.library.utils.KKDebug;

public class MediaButtonEventReceiver extends BroadcastReceiver {
    /**
     * The double-press window in milliseconds; the constructor widens it to 2000 on two specific
     * device models.
     */
    private int doubleClickInterval = 400;
    /**
     * Static, so the time of the last press survives from one receiver instance to the next.
     */
    private static long lastClickTime = 0;

    private PlaybackController playback;

    public MediaButtonEventReceiver() {
        if (Build.MODEL.equals("KYY24") || Build.MODEL.equals("GT-I9300"))
            doubleClickInterval = 2000;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // All of these must be non-null and the service ready, or the broadcast is dropped without
        // any action.
        if (!BRIVALORService.isReady() || BRIVALORService.instance == null || BRIVALORService.instance.getPlayer() == null ||
                BRIVALORService.instance.getPlayer().getController() == null || intent == null || intent.getAction() == null ||
                BRIVALORService.myMusicManager == null) {
            return;
        }
        this.playback = BRIVALORService.instance.getPlayer().getController();

        // Sent when audio output is about to switch to the speaker, such as when headphones are
        // unplugged.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            KKDebug.debug((Object) "onMediaReceive: ACTION_AUDIO_BECOMING_NOISY");
            playback.onBecomingNoisy();
        } else if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // Only key-down events act, so one press, which sends a down and an up, triggers a
            // single action.
            if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
                return;
            }
            // Button presses are ignored while the music manager reports state 2.
            if (BRIVALORService.myMusicManager.getState() == 2) {
                return;
            }

            KKDebug.debug((Object) ("MediaButton KEYCODE: " + event.getKeyCode()));
            switch (event.getKeyCode()) {
                // a second press within the interval skips to the next track
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    long timeNow = SystemClock.uptimeMillis();
                    KKDebug.info("doubleClickTime: " + (timeNow - lastClickTime));
                    // With the 400 ms window, presses at 1000 and 1300 ms mean the second skips to
                    // the next track. The time is stored after every press, so a third press at
                    // 1600 ms would skip again.
                    if (timeNow - lastClickTime < doubleClickInterval)
                        playback.playNext();
                    else
                        playback.togglePlayPause();
                    lastClickTime = timeNow;
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // MEDIA_PLAY is treated like play/pause and toggles playback rather than only
                // starting it.
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    playback.togglePlayPause();
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    playback.playNext();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    playback.playPrevious();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    playback.pause(false);
                    break;
                default:
                    break;
            }
        }
    }
}
