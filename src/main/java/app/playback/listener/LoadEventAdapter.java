/*
 * No-op adapter for the start and end of seek and load events; override only what is needed.
 */
package app.playback.listener;

public abstract class LoadEventAdapter {
    public void onSeekStart() {
    }

    public void onSeekEnd() {
    }

    public void onLoadStart() {
    }

    public void onLoadEnd() {
    }

}
