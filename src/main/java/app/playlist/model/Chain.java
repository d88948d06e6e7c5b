package app.playlist.model;

import app.annotation3.l_2;

public interface Chain {

    @l_2
    Playlist next();

    /**
     * ChainStep hands out a Chain, whose next() yields an l_2 Playlist.
     */
    interface ChainStep {

        @l_2
        Chain chain();
    }
}
