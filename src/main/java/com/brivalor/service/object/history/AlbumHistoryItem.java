/*
 * Adapts an Album to the HistoryItem contract. Each history field is read straight from the
 * wrapped album on every call, so the values follow any later changes to it.
 */
package com.brivalor.service.object.history;

import com.brivalor.service.object.Album;

public class AlbumHistoryItem extends HistoryItem {
    private Album album;

    public AlbumHistoryItem(Album album) {
        super();
        this.album = album;
    }

    /**
     * Requires album.artist to be set, just as getUrlTemplate requires album.photo.
     */
    @Override
    public String getCreatorName() {
        return album.artist.artistName;
    }

    @Override
    public String getContentId() {
        // String.valueOf turns the album id into the text form that content_id holds.
        return String.valueOf(album.id);
    }

    @Override
    public String getName() {
        return album.name;
    }

    @Override
    public Object getContent() {
        return album;
    }

    @Override
    public String getUrlTemplate() {
        return album.photo.urlTemplate;
    }

    @Override
    public String getType() {
        return ItemType.album;
    }

    @Override
    public boolean isExplicit() {
        return album.isExplicit;
    }
}
