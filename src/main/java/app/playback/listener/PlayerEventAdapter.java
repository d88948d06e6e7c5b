/*
 * No-op adapter for preparation, buffering, download progress, completion, content update and
 * refresh events; subclasses override only what they need.
 */
package app.playback.listener;

public abstract class PlayerEventAdapter {
    public void onPrepared() {
    }

    public void onBuffering() {
    }

    public void onDownloadProgress(int percentage) {
    }

    public void onCompleted() {
    }

    public void onContentUpdated(boolean hasNewTracksOrPlaylists) {
    }

    public void onRefresh() {
    }
}
