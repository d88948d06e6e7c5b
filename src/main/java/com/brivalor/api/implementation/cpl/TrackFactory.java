/*
 * Turns a raw song id from the cpl replies into a Track.
 */
package com.brivalor.api.implementation.cpl;

import com.brivalor.service.object.Track;

class TrackFactory {
    static Track fromTrackId(String key) {
        Track track = new Track();
        try {
            // A numeric key such as "123" sets id to 123. Any other key, including one beyond int
            // range, is kept as name with status 0.
            track.id = Integer.parseInt(key);
        } catch (NumberFormatException e) {
            track.name = key;
            track.status = 0;
        }
        return track;
    }
}
