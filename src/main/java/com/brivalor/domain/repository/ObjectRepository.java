package com.brivalor.domain.repository;

import app.annotation3.NonNull2;
import com.brivalor.service.object.Album;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface ObjectRepository {
    /**
     * Takes ids as varargs, so callers may pass an array or separate strings.
     */
    @NonNull2
    Flow<List<Album>> getObjectsByIds(@NonNull2 String... ids);

    @NonNull2
    Flow<Album> getObjectById(@NonNull2 String id);
}
