/*
 * Declares one Flow of configuration as a map from string keys to string values.
 */
package com.brivalor.domain.repository;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;

public interface ConfigRepository {
    @NotNull
    Flow<Map<String, String>> getConfigMap();
}
