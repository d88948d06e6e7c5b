/*
 * No-op adapter for queue and track events: additions, removals, progress, completion, updates,
 * clearing and an empty queue. Subclasses override only the events they use.
 */
package app.playback.listener;

import com.brivalor.service.object.Track;

public abstract class TrackEventAdapter {

    public void onTrackAdded(Track track) {
    }

    public void onQueueCleared() {
    }

    public void onTrackRemoved(Track track) {

    }

    public void onTrackProgress(long trackID, int percentage) {
    }

    public void onTrackFinished(Track track) {
    }

    public void onQueueUpdated() {
    }

    public void onQueueEmpty() {
    }
}
