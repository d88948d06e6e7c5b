/*
 * Declares a Flow of Lyrics for a long id and a synchronous builder of a share URL from a string
 * id.
 */
package com.brivalor.domain.repository;

import org.jetbrains.annotations.NotNull;
import com.brivalor.service.object.Lyrics;

import kotlinx.coroutines.flow.Flow;

public interface ShareRepository {
    @NotNull
    Flow<Lyrics> getShareInfo(long id);

    @NotNull
    String buildShareUrl(@NotNull String id);
}
