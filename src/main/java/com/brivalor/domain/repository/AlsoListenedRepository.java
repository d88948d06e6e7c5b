/*
 * Declares how the also-listened reply is fetched as a Flow from an id, a type and an offset, all
 * nullable strings.
 */
package com.brivalor.domain.repository;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;
import com.brivalor.domain.model.entity.alsolistenedplaylist.AlsoListenedPlaylistResponse;

import kotlinx.coroutines.flow.Flow;

public interface AlsoListenedRepository {

    /**
     * The path and API version are defined twice, here and in Companion, with equal values; change
     * both together so they stay the same.
     */
    @NotNull
    public static final String ENDPOINT_PATH = "/v1/also-listened-playlist";

    @NotNull
    public static final Companion CompanionObject = Companion.INSTANCE;
    public static final int API_VERSION = 2;

    public static final class Companion {
        static final Companion INSTANCE = new Companion();
        public static final int API_VERSION = 2;

        @NotNull
        public static final String ENDPOINT_PATH = "/v1/also-listened-playlist";

        private Companion() {
        }
    }

    @NotNull
    Flow<AlsoListenedPlaylistResponse> getAlsoListenedPlaylist(@Nullable2 String id, @Nullable2 String type, @Nullable2 String offset);
}
