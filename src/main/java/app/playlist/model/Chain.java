package app.playlist.model;

import org.jetbrains.annotations.NotNull;

public interface Chain {

    @NotNull
    Playlist next();

    /**
     * ChainStep hands out a Chain, whose next() yields a @NotNull Playlist.
     */
    interface ChainStep {

        @NotNull
        Chain chain();
    }
}
