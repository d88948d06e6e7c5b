/*
 * Adapter whose single mute-change callback does nothing unless it is overridden.
 */
package app.playback.listener;

public abstract class MuteEventAdapter {
    public void onMuteChanged(boolean isMute) {
    }
}
