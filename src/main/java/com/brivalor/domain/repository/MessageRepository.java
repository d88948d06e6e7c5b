package com.brivalor.domain.repository;

import app.annotation3.NonNull2;
import com.brivalor.service.object.TellUsArtist;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface MessageRepository {
    /**
     * Emits a list of TellUsArtist items for the given id.
     */
    @NonNull2
    Flow<List<TellUsArtist>> getMessages(@NonNull2 String id);
}
