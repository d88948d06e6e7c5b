/*
 * Receives the outcome of a track load: either a list of tracks or an int error code.
 */
package com.brivalor.general.model;

import com.brivalor.service.object.Track;

import java.util.ArrayList;

public interface ResultCallback2 {
    void onLoaded(ArrayList<Track> trackList);
    void onError(int error);
}
