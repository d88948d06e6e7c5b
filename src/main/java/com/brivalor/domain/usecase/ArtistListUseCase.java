package com.brivalor.domain.usecase;

import com.brivalor.service.object.TellUsArtist;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;

/**
 * Use case interface for retrieving artist selection lists in "Tell Us" carousels.
 */
public interface ArtistListUseCase {
    /**
     * Retrieves a list of artists suggested for selection.
     *
     * @param id identifier of the list to load
     * @return list of suggested artists emitted as a Flow
     */
    @NotNull
    public Flow<List<TellUsArtist>> observeArtists(@NotNull String id);
}
