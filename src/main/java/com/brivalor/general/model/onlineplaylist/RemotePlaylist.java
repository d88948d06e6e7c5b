/*
 * Base for playlists that carry only a track list and a url. load simply hands off to the
 * subclass's fetch, which fills the tracks through addTracks and the url through setUrl before it
 * calls the listener. The url starts as an empty string.
 */
package com.brivalor.general.model.onlineplaylist;

import com.brivalor.service.object.Track;

import java.util.ArrayList;
import java.util.List;

public abstract class RemotePlaylist {
    public interface RemotePlaylistListener {
        void onSuccess(RemotePlaylist playlist);
        void onFailure(int errorCode);
    }

    private ArrayList<Track> tracks = new ArrayList<>();
    private String url = "";

    void addTracks(List<Track> tracks) {
        this.tracks.addAll(tracks);
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<Track> getTracks() {
        return tracks;
    }

    abstract void fetch(RemotePlaylistListener listener);

    public void load(RemotePlaylistListener listener) {
        fetch(listener);
    }

    void setUrl(String url) {
        this.url = url;
    }
}
