package app.playback.events;

import items.ListenWithItem;

import java.util.List;

/**
 * NoopQueueListener provides empty versions of both methods for partial implementations.
 */
public interface QueueCallbacks {
    void onQueueLoaded(List<ListenWithItem> items);
    void onQueueIndex(int index);
}
