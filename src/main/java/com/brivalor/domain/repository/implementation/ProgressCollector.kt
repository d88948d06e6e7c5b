package com.brivalor.domain.repository.implementation

import app.home.ProgressInfo
import kotlinx.coroutines.flow.FlowCollector

class ProgressCollector(private val collector: FlowCollector<ProgressInfo>, private val repository: PlayNowRepositoryImpl, private val progress: Int) : FlowCollector<ProgressInfo> {

    // While the gate is locked, or upstream reports -1 and a positive progress is known, the known progress is emitted instead.
    override suspend fun emit(value: ProgressInfo) {
        // Locked: the upstream value is dropped and repository progress stays unchanged.
        if (repository.getProgressGate().isLocked)
            collector.emit(ProgressInfo(progress))
        else
            collector.emit(
                if (value.progress == -1)
                    if (progress > 0)
                        ProgressInfo(progress)
                    else {
                        // -1 is stored only when no positive progress is known; substituted values
                        // are never written back.
                        repository.updateProgress(value.progress)
                        value
                    }
                else {
                    repository.updateProgress(value.progress)
                    value
                }
            )
    }
}
