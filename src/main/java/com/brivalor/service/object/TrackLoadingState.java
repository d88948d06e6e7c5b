/*
 * Bundles what is known about loading one queued track. All public fields are set together by the
 * one constructor and can be changed later.
 */
package com.brivalor.service.object;

import com.brivalor.library.media.QueueItem;

import app.media.Ticket;

public class TrackLoadingState {
    public Track track;
    public int index;
    public QueueItem indexedTrack;
    public String prefetchCachePath;
    public int loadingMode;
    public Ticket ticket;
    public int errorCode;
    public boolean deliberatelyTerminated;
    public boolean invalidSong;

    public TrackLoadingState(Track track, int index, QueueItem indexedTrack, String prefetchCachePath, int loadingMode, Ticket ticket, int errorCode, boolean isDeliberatelyTerminated, boolean isInvalidSong) {
        // A null track becomes an empty Track, so this constructor never stores a null track. The
        // other references are stored as given, even when null.
        this.track = track == null ? new Track() : track;
        this.index = index;
        this.indexedTrack = indexedTrack;
        this.prefetchCachePath = prefetchCachePath;
        this.loadingMode = loadingMode;
        this.ticket = ticket;
        this.errorCode = errorCode;
        this.deliberatelyTerminated = isDeliberatelyTerminated;
        this.invalidSong = isInvalidSong;
    }
}
