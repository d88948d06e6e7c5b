package com.brivalor.domain.usecase;

import app.music.info.UserPhotoInfo;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import app.media.Msno;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Use case interface for player stream operations.
 */
public interface PlayerStreamUseCase {
    /**
     * p_type may be null, but p_format is a primitive int with no absent value.
     */
    @NotNull
    public Flow<UserPhotoInfo> observeStream(@NotNull Msno p_encoding, int p_format, @Nullable String p_type);

    /**
     * Reports playback for a song.
     *
     * @return A Flow that emits Unit when the operation completes
     */
    @NotNull
    public Flow<Unit> reportPlayback(@NotNull Msno p_metadata, @NotNull String p_context);
}
