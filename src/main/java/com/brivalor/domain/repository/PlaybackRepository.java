package com.brivalor.domain.repository;

import org.jetbrains.annotations.NotNull;
import app.reminder.ReminderInfo;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface PlaybackRepository {
    @NotNull
    Flow<Unit> getPlaybackState();

    @NotNull
    Flow<Unit> getPlaybackStateByIndex(int index);

    @NotNull
    Flow<Boolean> scheduleReminder(@NotNull ReminderInfo reminderInfo, long time);

    /**
     * Unlike the other methods, this returns a StateFlow of reminder lists rather than a Flow.
     */
    @NotNull
    StateFlow<List<ReminderInfo>> observeQueue();
}
