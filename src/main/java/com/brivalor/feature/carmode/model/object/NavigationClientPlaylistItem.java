/*
 * Car mode entry that carries one Playlist in a public field set at construction.
 */
package com.brivalor.feature.carmode.model.object;

import com.brivalor.service.object.Playlist;

public class NavigationClientPlaylistItem extends CarModeItem {
    public Playlist playlist;

    public NavigationClientPlaylistItem(Playlist playlist) {
        this.playlist = playlist;
    }
}
