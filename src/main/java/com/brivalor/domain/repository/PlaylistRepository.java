/*
 * Declares playlist operations as Flows: delete, remove, status update for an owner type,
 * collected check, lookups by ids, and reads by PlaylistType with an optional sort key and offset
 * that emit a String paired with a UserPlaylist list. Companion keeps a static selectedIndex
 * shared by every caller. DefaultImpls fills in omitted default arguments from a bit mask before
 * forwarding the call.
 */
package com.brivalor.domain.repository;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;
import com.brivalor.domain.datasource.remote.PlaylistOwnerType;
import com.brivalor.domain.datasource.remote.PlaylistSortKey;
import com.brivalor.domain.datasource.remote.PlaylistType;
import com.brivalor.service.object.Playlist;
import com.brivalor.service.object.UserPlaylist;

import java.util.List;

import kotlin.Pair;

import kotlinx.coroutines.flow.Flow;

public interface PlaylistRepository {
    @NotNull
    public static final Companion CompanionObject = Companion.INSTANCE;

    public static final class Companion {
        static final Companion INSTANCE = new Companion();
        /**
         * Static, so every caller reads and writes the same value. It starts at 1 and changes only
         * through setSelectedIndex, which checks no bounds.
         */
        private static int selectedIndex = 1;

        private Companion() {
        }

        public final int getSelectedIndex() {
            return selectedIndex;
        }

        public final void setSelectedIndex(int index) {
            selectedIndex = index;
        }
    }

    public static final class DefaultImpls {
        /**
         * Mask bit 4 sets the sort key to null and bit 8 sets the offset to null. For example,
         * mask 12 calls getPlaylistByType(type, id, null, null). A non-null handler throws.
         */
        public static Flow getPlaylistByType$default(PlaylistRepository playlistRepository, PlaylistType playlistType, String id, PlaylistSortKey playlistSortKey, String offset, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPlaylistByType");
            }
            if ((mask & 4) != 0) {
                playlistSortKey = null;
            }
            if ((mask & 8) != 0) {
                offset = null;
            }
            return playlistRepository.getPlaylistByType(playlistType, id, playlistSortKey, offset);
        }

        /**
         * Mask bit 2 makes refresh false; the id list has no default.
         */
        public static Flow getPlaylists$default(PlaylistRepository playlistRepository, List list, boolean refresh, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPlaylists");
            }
            if ((mask & 2) != 0) {
                refresh = false;
            }
            return playlistRepository.getPlaylists(list, refresh);
        }
    }

    @NotNull
    Flow<Boolean> deletePlaylist(@NotNull String id);

    @NotNull
    Flow<Pair<String, List<UserPlaylist>>> getPlaylistByType(@NotNull PlaylistType playlistType, @NotNull String id, @Nullable2 PlaylistSortKey playlistSortKey, @Nullable2 String offset);

    @NotNull
    Flow<List<Playlist>> getPlaylists(@NotNull List<String> ids, boolean refresh);

    @NotNull
    Flow<List<Playlist>> getPlaylistsByIds(@NotNull String... ids);

    @NotNull
    Flow<Boolean> isPlaylistCollected(@NotNull String id);

    @NotNull
    Flow<Boolean> removePlaylist(@NotNull String id);

    /**
     * status is a free string, while the owner kind is limited to the PlaylistOwnerType constants.
     */
    @NotNull
    Flow<Boolean> updatePlaylistStatus(@NotNull String id, @NotNull String status, @NotNull PlaylistOwnerType playlistOwnerType);
}
