/*
 * Wraps a progress flow with ProgressCollector, which uses the repository's gate and the fixed
 * progress given here to replace or record each upstream value.
 */
package com.brivalor.domain.repository.implementation

import app.home.ProgressInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProgressFlow(private val upstream: Flow<ProgressInfo>, private val repository: PlayNowRepositoryImpl, private val progress: Int) : Flow<ProgressInfo> {
    override suspend fun collect(collector: FlowCollector<ProgressInfo>) {
        upstream.collect(ProgressCollector(collector, repository, progress))
    }
}
