/*
 * Turns any failure while loading display moods into one emission of false with an empty category
 * list.
 */
package com.brivalor.domain.repository.implementation

import app.home.HomeState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadDisplayMoodsErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Pair<Boolean, List<HomeState.MoodCategory>>>,
        cause: Throwable
    ) {
        // The cause is not inspected, so every error type produces the same fallback value.
        collector.emit(false to emptyList())
    }
}
