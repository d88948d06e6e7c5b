/*
 * Declares Flow lookups for text, counts and titles keyed by a TrackingKey, and synchronous
 * reading and saving of the Msno settings object.
 */
package com.brivalor.domain.usecase;

import app.audio2.TrackingKey;
import kotlinx.coroutines.flow.Flow;
import app.media.Msno;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Use case interface for media/content operations.
 */
public interface ContentUseCase {
    @NotNull
    public Flow<String> getStringById(int id, @NotNull TrackingKey p_version);

    @NotNull
    public Msno getSettings();

    @NotNull
    public Flow<Long> observeCount(@NotNull String p_filter_type, @NotNull TrackingKey p_message);

    @NotNull
    public Flow<String> observeText(@NotNull String p_message, @NotNull TrackingKey p_payload);

    /**
     * Counterpart of getSettings; both act without a Flow.
     */
    public void saveSettings(@NotNull Msno p_settings);

    @NotNull
    public Flow<String> observeTitle(long id, @NotNull TrackingKey p_title_key);

    /**
     * Both the id and the offset are nullable, so implementations must handle either being absent.
     */
    @NotNull
    public Flow<Msno> findSettings(@Nullable String p_id, @Nullable Long p_offset);
}
