package app.home;

import app.annotation3.NonNull2;

public enum PlayHistoryType {
    PLAYLIST(1, "playlist", "play-history-playlist"),
    ALBUM(2, "album", "play-history-album"),
    /**
     * PODCAST's tag lacks the "play-history-" prefix the other two tags use, so a prefix match on
     * tags misses it.
     */
    PODCAST(3, "podcast", "podcast");
    
    private final int typeId;
    @NonNull2
    private final String name;
    @NonNull2
    private final String tag;

    private PlayHistoryType(int typeId, String name, String tag) {
        this.typeId = typeId;
        this.name = name;
        this.tag = tag;
    }

    @NonNull2
    public final String getName() {
        return this.name;
    }

    @NonNull2
    public final String getTag() {
        return this.tag;
    }

    public final int getTypeId() {
        return this.typeId;
    }
}
