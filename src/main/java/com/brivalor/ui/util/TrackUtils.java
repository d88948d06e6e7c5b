package com.brivalor.ui.util;

import com.brivalor.service.object.Track;

/**
 * Names a new playlist after the track: artist "A" and album "B" give "A - B"; if only one name is
 * set that name alone, and if neither, the given fallback.
 */
public final class TrackUtils {

    private TrackUtils() {
    }

    public static String getDefaultPlaylistName(Track track, String fallback) {
        String albumName = track.album.name;
        String artistName = track.album.artist.artistName;
        if (albumName.length() > 0 && artistName.length() > 0) {
            return artistName + " - " + albumName;
        } else if (albumName.length() > 0) {
            return albumName;
        } else if (artistName.length() > 0) {
            return artistName;
        }
        return fallback;
    }
}
