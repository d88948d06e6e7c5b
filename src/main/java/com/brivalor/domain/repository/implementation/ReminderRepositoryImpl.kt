/*
 * Keeps an in-memory copy of the reminder list from a remote source and exposes it as a read-only
 * StateFlow. Collecting getPlaybackState subscribes to the remote stream, and each list it
 * delivers replaces the shared state before a Unit goes downstream. getPlaybackStateByIndex
 * removes one reminder by id from that state. scheduleReminder sends an id and timestamp to the
 * remote update.
 */
package com.brivalor.domain.repository.implementation

import app.reminder.ReminderInfo
import com.brivalor.domain.datasource.remote.ReminderRemoteDataSource
import com.brivalor.domain.repository.PlaybackRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ReminderRepositoryImpl(
    private val reminderRemoteDataSource: ReminderRemoteDataSource
) : PlaybackRepository {
    /**
     * Shared list behind observeQueue; it stays empty until getPlaybackState is collected.
     */
    private val reminders = MutableStateFlow<List<ReminderInfo>>(emptyList())

    /**
     * Only the reminder's id reaches the remote update, and its result flow is returned as is.
     */
    override fun scheduleReminder(reminderInfo: ReminderInfo, timestamp: Long): Flow<Boolean> {
        return reminderRemoteDataSource.updateReminder(reminderInfo.id, timestamp)
    }

    override fun getPlaybackState(): Flow<Unit> {
        val source = reminderRemoteDataSource.observeReminders()
        // Nothing is fetched until the returned flow is collected, and each collection collects
        // the source again.
        return ReminderFlow(source, this)
    }

    override fun getPlaybackStateByIndex(id: Int): Flow<Unit> {
        return flow {
            // An unknown id gives -1, so the same items are re-emitted; only the first match is
            // removed, e.g. id 7 from ids [3, 7, 9] leaves [3, 9].
            val index = reminders.value.indexOfFirst { it.id == id }
            val newReminders = reminders.value.toMutableList().apply {
                if (index >= 0) {
                    removeAt(index)
                }
            }
            reminders.emit(newReminders)
            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }

    override fun observeQueue(): StateFlow<List<ReminderInfo>> {
        return reminders.asStateFlow()
    }

    // Stores every list loaded from the remote source and emits Unit for each one.
    private class ReminderFlow(
        private val source: Flow<List<ReminderInfo>>,
        private val repository: ReminderRepositoryImpl
    ) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            return source.collect(ReminderFlowCollector(collector, repository))
        }
    }

    private class ReminderFlowCollector(
        private val collector: FlowCollector<Unit>,
        private val repository: ReminderRepositoryImpl
    ) : FlowCollector<List<ReminderInfo>> {
        override suspend fun emit(value: List<ReminderInfo>) {
            // The shared state is updated before the downstream emit, so observeQueue already
            // holds this list when the collector runs.
            repository.reminders.emit(value)
            collector.emit(Unit)
        }
    }
}
