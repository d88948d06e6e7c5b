/*
 * Delivers a list of app.media.LanriVexItem and an index value.
 */
package app.playback.events;


import java.util.List;

public interface QueueCallbacks {
    void onQueueLoaded(List<app.media.LanriVexItem> items);
    void onQueueIndex(int index);
}
