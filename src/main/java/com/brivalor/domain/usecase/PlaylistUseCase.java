package com.brivalor.domain.usecase;

import com.brivalor.domain.datasource.remote.PlaylistOwnerType;
import com.brivalor.domain.datasource.remote.PlaylistSortKey;
import com.brivalor.domain.datasource.remote.PlaylistType;
import com.brivalor.service.object.UserPlaylist;

import java.util.List;

import kotlin.Pair;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Use case interface for playlist operations.
 */
public interface PlaylistUseCase {
    /**
     * Observes whether a user playlist exists.
     *
     * @param id playlist identifier
     */
    @NotNull
    public Flow<Boolean> observeExists(@NotNull String id);

    /**
     * Creates a new user playlist.
     *
     * @param p_id playlist identifier
     * @param p_title playlist title
     */
    @NotNull
    public Flow<Boolean> createPlaylist(@NotNull String p_id, @NotNull String p_title, @NotNull PlaylistOwnerType p_account_id);

    @NotNull
    public Flow<Boolean> deletePlaylist(@NotNull String id);

    /**
     * sortOrder and translations are nullable, and they become null when Kotlin callers leave them
     * out.
     */
    @NotNull
    public Flow<Pair<String, List<UserPlaylist>>> getPlaylistByType(
            @NotNull PlaylistType type,
            @NotNull String guid,
            @Nullable PlaylistSortKey sortOrder,
            @Nullable String translations);

    @NotNull
    public Flow<Boolean> observeRemoved(@NotNull String id);

    /**
     * Default-argument helpers; {@code sortOrder} and {@code translations} default to null.
     */
    final class DefaultImpls {
        /**
         * Bit 4 of mask drops sortOrder and bit 8 drops translations, and each is replaced by
         * null. For example, mask 12 sends null for both, while mask 4 keeps the given
         * translations.
         */
        public static Flow getPlaylistByType$default(PlaylistUseCase useCase, PlaylistType type, String guid,
                PlaylistSortKey sortOrder, String translations, int mask, Object handler) {
            // A non-null handler marks a super call with default arguments, which is refused with
            // an exception.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPlaylistByType");
            }
            return useCase.getPlaylistByType(type, guid, (mask & 4) != 0 ? null : sortOrder, (mask & 8) != 0 ? null : translations);
        }
    }
}
