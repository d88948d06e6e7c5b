package com.brivalor.domain.repository;

import app.annotation3.NonNull2;
import app.reminder.ReminderInfo;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface PlaybackRepository {
    @NonNull2
    Flow<Unit> getPlaybackState();

    @NonNull2
    Flow<Unit> getPlaybackStateByIndex(int index);

    @NonNull2
    Flow<Boolean> scheduleReminder(@NonNull2 ReminderInfo reminderInfo, long time);

    /**
     * Unlike the other methods, this returns a StateFlow of reminder lists rather than a Flow.
     */
    @NonNull2
    StateFlow<List<ReminderInfo>> observeQueue();
}
