package com.brivalor.domain.usecase;

import com.brivalor.service.object.CplPlaylist;

import java.util.List;

import kotlin.Pair;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;

/**
 * Use case interface for retrieving song lyrics and related metadata.
 */
public interface LyricsUseCase {
    /**
     * Each emission pairs a String with a list of Strings for one id.
     */
    @NotNull
    public Flow<Pair<String, List<String>>> observeLyrics(@NotNull String p_id);

    @NotNull
    public Flow<CplPlaylist> observeSongs(@NotNull String p_account, @NotNull List<String> p_track_ids);
}
