/*
 * Defines the calls a presenter makes on the history screen: replacing its items, redrawing the
 * whole list or a single position, and opening the matching screen for each kind of history entry.
 */
package com.brivalor.mylibrary.view;

import com.brivalor.service.object.Album;
import com.brivalor.service.object.CplPlaylist;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.service.object.history.VirtualPlaylistHistoryItem;

import java.util.ArrayList;

public interface HistoryView {
    void setItems(ArrayList items);

    void openHistoryList();

    void openPlaylistHistory(CplPlaylist playlist);

    void openAlbum(Album album);

    void openPlaylist(UserPlaylist playlist);

    void refreshItem(int position);

    void refreshList();

    void openSongList(VirtualPlaylistHistoryItem item);
}
