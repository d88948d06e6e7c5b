/*
 * Declares Flow operations on debug-log items: getItem looks one up by id, while clearAll,
 * saveItem and updateItem emit only Unit to signal that they have finished.
 */
package com.brivalor.domain.repository;

import org.jetbrains.annotations.NotNull;
import app.debuglog.UploadDebugLogConfig;
import app.media.DebugLogInfo;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public interface DownloadRepository {
    @NotNull
    Flow<Unit> clearAll();

    @NotNull
    Flow<UploadDebugLogConfig> getItem(@NotNull String id);

    @NotNull
    Flow<Unit> saveItem(@NotNull UploadDebugLogConfig uploadDebugLogConfig, @NotNull String key, @NotNull String value);

    @NotNull
    Flow<Unit> updateItem(@NotNull DebugLogInfo debugLogInfo);
}
