package com.brivalor.wear.ui.model;

import java.util.ArrayList;

/** A titled group of playlists sent by the phone. */
public class PlaylistCollection {
    public String collectionName;
    public ArrayList<PlaylistItem> playlists = new ArrayList<>();
}
