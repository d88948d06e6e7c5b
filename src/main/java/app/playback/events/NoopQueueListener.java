/*
 * QueueCallbacks with empty bodies; both the list callback and the index callback do nothing.
 */
package app.playback.events;


import java.util.List;

public class NoopQueueListener implements QueueCallbacks {
    @Override public void onQueueLoaded(List<app.media.LanriVexItem> items) {}
    @Override public void onQueueIndex(int index) {}
}
