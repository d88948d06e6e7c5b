/*
 * Provides the genre list as a Flow of SettingsItem values.
 */
package com.brivalor.domain.repository;

import kotlinx.coroutines.flow.Flow;
import app.settings.SettingsItem;

import java.util.List;

public interface GenreRepository {
    @org.jetbrains.annotations.NotNull
    Flow<List<SettingsItem>> observeGenres();
}
