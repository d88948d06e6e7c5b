/*
 * Declares one lookup that emits podcast channels with an offset for a string id.
 */
package com.brivalor.domain.usecase;

import app.card.PodcastChannelsWithOffset;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;

public interface ProfileUseCase {
    @NotNull Flow<PodcastChannelsWithOffset> observeProfile(@NotNull String id);
}
