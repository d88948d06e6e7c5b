package com.brivalor.lanrivex.model.object;

import com.brivalor.api.implementation.lanrivex.entity.ScheduleResponse;

/**
 * The schedule of a program. Times are kept in milliseconds, like ProgramInfo's.
 */
public class ProgramSchedule {
    public long scheduleId;
    public String topic;
    public long startTime;
    public long endTime;

    public ProgramSchedule(ScheduleResponse.ScheduleItem scheduleItem) {
        scheduleId = scheduleItem.id;
        topic = scheduleItem.topic;
        // Seconds to milliseconds, as ProgramInfo converts its own times.
        startTime = scheduleItem.startTime * 1000L;
        endTime = scheduleItem.endTime * 1000L;
    }
}
