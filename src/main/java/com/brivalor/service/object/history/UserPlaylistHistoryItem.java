/*
 * Wraps a UserPlaylist as a history entry. The creator comes from the owning user's nickname, the
 * image from the cover photo url, and the explicit flag is always false.
 */
package com.brivalor.service.object.history;

import com.brivalor.service.object.UserPlaylist;

public class UserPlaylistHistoryItem extends HistoryItem {
    private UserPlaylist playlist;

    public UserPlaylistHistoryItem(UserPlaylist playlist) {
        super();
        this.playlist = playlist;
    }

    @Override
    public String getCreatorName() {
        // Requires playlist.user to be set, just as getUrlTemplate requires playlist.coverPhoto.
        return playlist.user.nickname;
    }

    @Override
    public String getContentId() {
        return playlist.playlistId;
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
        return playlist.coverPhoto.url;
    }

    @Override
    public String getType() {
        return ItemType.userPlaylist;
    }

    @Override
    public boolean isExplicit() {
        return false;
    }
}
