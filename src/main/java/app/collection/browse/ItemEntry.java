/*
 * A PlaybackSource wrapping an optional CplPlaylist, with its source key set from the playlist id
 * when it is built.
 */
package app.collection.browse;

import com.brivalor.service.object.CplPlaylist;

import kotlin.collections.CollectionsKt;

import app.annotation3.Nullable2;

public final class ItemEntry extends PlaybackSource {
    @Nullable2
    private CplPlaylist item;

    public ItemEntry(int type, @Nullable2 CplPlaylist playlist) {
        // The caller's type is passed through, and the second superclass argument is always 5.
        super(type, 5);
        this.item = playlist;
        String sourceKey;
        // A null playlist gives an empty source key; otherwise playlistId is written in decimal,
        // so an id of 42 gives the key "42".
        if (playlist == null || (sourceKey = Integer.valueOf(playlist.playlistId).toString()) == null) {
            sourceKey = "";
        }
        setSourceKey(sourceKey);
    }

    @Nullable2
    public final CplPlaylist getItem() {
        return this.item;
    }

    /**
     * This is false for a null item and otherwise depends on CollectionsKt.getOrNull(item, 0) being
     * non-null.
     */
    public final boolean hasValidItem() {
        CplPlaylist playlist = this.item;
        return (playlist != null ? CollectionsKt.getOrNull(playlist, 0) : null) != null;
    }

    /**
     * Replacing the item leaves the source key as it was set in the constructor.
     */
    public final void setItem(@Nullable2 CplPlaylist playlist) {
        this.item = playlist;
    }
}
