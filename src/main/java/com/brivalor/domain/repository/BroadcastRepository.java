/*
 * Exposes stage data as Flows keyed by a stage id: info, follower participants, schedule and
 * broadcast history, plus a SharedFlow of Unit from observeCurrent. A nested helper fills in an
 * omitted limit for fetchBroadcastHistoryInfo before calling the interface method.
 */
package com.brivalor.domain.repository;

import app.channel.ChannelProgram;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import app.mode.CreateNewStageInfo;
import app.mode.FollowerParticipantInfo;
import app.mode.StageInfo;

import java.util.List;

public interface BroadcastRepository  {
    /**
     * A SharedFlow can serve several collectors at once; its Unit values carry no data, so
     * collectors react only to the fact of an emission.
     */
    @org.jetbrains.annotations.NotNull
    kotlinx.coroutines.flow.SharedFlow<Unit> observeCurrent();

    @org.jetbrains.annotations.NotNull
    Flow<StageInfo> observeInfo(@org.jetbrains.annotations.NotNull String stageId);

    @org.jetbrains.annotations.NotNull
    Flow<FollowerParticipantInfo> observeChannel(@org.jetbrains.annotations.NotNull String stageId);

    @org.jetbrains.annotations.NotNull
    Flow<Unit> observeDetail(@org.jetbrains.annotations.NotNull String stageId);

    /**
     * limit is nullable; the defaults helper below passes null when a caller omits it.
     */
    @org.jetbrains.annotations.NotNull
    Flow<List<ChannelProgram>> fetchBroadcastHistoryInfo(
            @org.jetbrains.annotations.NotNull String stageId,
            @org.jetbrains.annotations.Nullable Integer limit
    );

    @org.jetbrains.annotations.NotNull
    Flow<CreateNewStageInfo> observeSchedule(@org.jetbrains.annotations.NotNull String stageId);

    // Applies the Kotlin default arguments for callers that omit them.
    final class BroadcastRepositoryDefaults {
        /**
         * Bit 2 of mask marks limit as omitted; stageId has no default and always passes through.
         * Example: mask 2 with limit 20 calls fetchBroadcastHistoryInfo(stageId, null).
         */
        public static Flow fetchBroadcastHistoryInfo$default(
                BroadcastRepository repository,
                String stageId,
                Integer limit,
                int mask,
                Object marker
        ) {
            // A non-null marker signals a super call with default arguments, which this helper
            // rejects by throwing.
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: fetchBroadcastHistoryInfo"
                );
            }
            if ((mask & 2) != 0) {
                limit = null;
            }
            return repository.fetchBroadcastHistoryInfo(stageId, limit);
        }
    }
}
