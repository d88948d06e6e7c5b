/*
 * Maps lists of long ids to Flows of name-string lists, either with a locale string or by ids
 * alone.
 */
package com.brivalor.domain.repository;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface ArtistNameRepository {
    @org.jetbrains.annotations.NotNull
    Flow<List<String>> observeNames(@org.jetbrains.annotations.NotNull List<Long> ids, @org.jetbrains.annotations.NotNull String locale);
    @org.jetbrains.annotations.NotNull Flow<List<String>> observeNamesById(@org.jetbrains.annotations.NotNull List<Long> ids);
}
