package app.playback.events;

import items.ListenWithItem;

import java.util.List;

/**
 * Both QueueCallbacks methods do nothing, so override whichever the caller needs.
 */
public class NoopQueueListener implements QueueCallbacks {
    @Override public void onQueueLoaded(List<ListenWithItem> items) {}
    @Override public void onQueueIndex(int index) {}
}
