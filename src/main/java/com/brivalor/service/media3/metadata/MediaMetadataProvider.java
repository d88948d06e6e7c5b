/*
 * Implements Chain so that next() always yields an empty Playlist from Playlist.Companion.empty().
 */
package com.brivalor.service.media3.metadata;

import org.jetbrains.annotations.NotNull;
import app.playlist.model.Chain;
import app.playlist.model.Playlist;

public final class MediaMetadataProvider implements Chain {

        @NotNull
        @Override
        public Playlist next() {
                return Playlist.Companion.empty();
        }
}
