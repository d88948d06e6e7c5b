/*
 * No-op adapter for player status events, including error, ready, mute change, stall, end, status
 * and cancellation; override only what is needed.
 */
package app.playback.listener;

public abstract class PlayerStatusAdapter {
    public void onError(Throwable error) {
    }

    public void onReady() {
    }

    public void onMuteStateChanged(boolean isMuted) {
    }

    public void onStalled() {
    }

    public void onEnded() {
    }

    public void onStatusChanged(int status) {
    }

    public void onCancelled() {
    }
}
