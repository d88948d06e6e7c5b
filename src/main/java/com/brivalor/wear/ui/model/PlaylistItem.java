package com.brivalor.wear.ui.model;

import java.util.ArrayList;

/**
 * A playlist on the watch and the tracks loaded for it. type is 0 for a library playlist (id), 1
 * for offline tracks, 2 for favorites and 3 for a server playlist (serverId).
 */
public class PlaylistItem extends ArrayList<TrackItem> {
    public int type;
    public int id;
    public String serverId;
    public String name;
    public boolean loaded;
    public boolean loading;

    public void addTrack(TrackItem track) {
        add(track);
    }
}
