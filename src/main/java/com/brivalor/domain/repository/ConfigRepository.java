package com.brivalor.domain.repository;

import app.annotation3.NonNull2;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;

public interface ConfigRepository {
    /**
     * Emits the configuration as a map from string keys to string values.
     */
    @NonNull2
    Flow<Map<String, String>> getConfigMap();
}
