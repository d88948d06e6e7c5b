/*
 * Gives each history kind a numeric id from 1 to 3, a short name and a tag; PODCAST's tag equals
 * its name, while the others add a play-history prefix.
 */
package app.home;

import org.jetbrains.annotations.NotNull;

public enum PlayHistoryType {
    PLAYLIST(1, "playlist", "play-history-playlist"),
    ALBUM(2, "album", "play-history-album"),
    PODCAST(3, "podcast", "podcast");
    
    private final int typeId;
    @NotNull
    private final String name;
    @NotNull
    private final String tag;

    /**
     * The private name field is separate from Enum.name(); getName returns the lowercase string,
     * while name() still returns the constant identifier.
     */
    private PlayHistoryType(int typeId, String name, String tag) {
        this.typeId = typeId;
        this.name = name;
        this.tag = tag;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final String getTag() {
        return this.tag;
    }

    public final int getTypeId() {
        return this.typeId;
    }
}
