/*
 * Wraps a CplPlaylist as a history entry. Only the id and name come from the playlist; creator and
 * image template are fixed empty strings and the explicit flag is always false.
 */
package com.brivalor.service.object.history;

import com.brivalor.service.object.CplPlaylist;

public class LocalPlaylistHistoryItem extends HistoryItem {
    private CplPlaylist playlist;

    public LocalPlaylistHistoryItem(CplPlaylist playlist) {
        super();
        this.playlist = playlist;
    }

    @Override
    public String getCreatorName() {
        return "";
    }

    @Override
    public String getContentId() {
        // String.valueOf turns playlistId into the text form that the content_id column holds.
        return String.valueOf(playlist.playlistId);
    }

    @Override
    public String getName() {
        return playlist.name;
    }

    @Override
    public Object getContent() {
        return playlist;
    }

    @Override
    public String getUrlTemplate() {
        return "";
    }

    @Override
    public String getType() {
        return ItemType.localPlaylist;
    }

    @Override
    public boolean isExplicit() {
        return false;
    }
}
