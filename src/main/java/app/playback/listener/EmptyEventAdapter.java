/*
 * Abstract adapter with a single no-op callback that subclasses may override.
 */
package app.playback.listener;

public abstract class EmptyEventAdapter {
    public void onEmpty() {
    }
}
