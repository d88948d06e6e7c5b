package com.brivalor.domain.repository;

import app.annotation3.NonNull2;
import app.debuglog.UploadDebugLogConfig;
import app.media.DebugLogInfo;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public interface DownloadRepository {
    @NonNull2
    Flow<Unit> clearAll();

    @NonNull2
    Flow<UploadDebugLogConfig> getItem(@NonNull2 String id);

    /**
     * saveItem takes a config plus a key string and a value string, and all three must be
     * non-null.
     */
    @NonNull2
    Flow<Unit> saveItem(@NonNull2 UploadDebugLogConfig uploadDebugLogConfig, @NonNull2 String key, @NonNull2 String value);

    @NonNull2
    Flow<Unit> updateItem(@NonNull2 DebugLogInfo debugLogInfo);
}
