/*
 * Declares one Flow lookup of a song-based playlist from a song id and an optional cursor, plus
 * the Kotlin bridge that supplies the default cursor.
 */
package com.brivalor.domain.repository;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;
import app.playlist.SongBasedPlaylistResult;

import kotlinx.coroutines.flow.Flow;

public interface SongBasedPlaylistRepository {
    @NotNull
    Flow<SongBasedPlaylistResult> getSongBasedPlaylistV2(@NotNull String songId, @Nullable2 String cursor);

    public static final class DefaultImpls {
        /**
         * Mask bit 2 sets cursor to null, so mask 2 calls getSongBasedPlaylistV2(songId, null). A
         * non-null handler throws before anything else runs.
         */
        public static Flow getSongBasedPlaylistV2$default(SongBasedPlaylistRepository songBasedPlaylistRepository, String songId, String cursor, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSongBasedPlaylistV2");
            }
            if ((mask & 2) != 0) {
                cursor = null;
            }
            return songBasedPlaylistRepository.getSongBasedPlaylistV2(songId, cursor);
        }
    }
}
