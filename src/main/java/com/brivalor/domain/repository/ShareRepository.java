package com.brivalor.domain.repository;

import app.annotation3.NonNull2;
import com.brivalor.service.object.Lyrics;

import kotlinx.coroutines.flow.Flow;

public interface ShareRepository {
    /**
     * getShareInfo takes a long id, while buildShareUrl takes a String id.
     */
    @NonNull2
    Flow<Lyrics> getShareInfo(long id);

    @NonNull2
    String buildShareUrl(@NonNull2 String id);
}
