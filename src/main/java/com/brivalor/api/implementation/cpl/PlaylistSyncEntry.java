/*
 * Carries one playlist from a full pull: its id, name, songlist version and song ids in server
 * order.
 */
package com.brivalor.api.implementation.cpl;

import java.util.ArrayList;

public class PlaylistSyncEntry {
    public String playlistId;
    public String playlistName;
    public String songlistVersion;
    public ArrayList<String> songIds = new ArrayList<>();
}
