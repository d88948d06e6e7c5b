/*
 * Declares one lookup that emits the TellUsArtist list for a given id as a Flow.
 */
package com.brivalor.domain.repository;

import org.jetbrains.annotations.NotNull;
import com.brivalor.service.object.TellUsArtist;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface MessageRepository {
    @NotNull
    Flow<List<TellUsArtist>> getMessages(@NotNull String id);
}
