/*
 * Fetches program schedules and LanriVex program lists as Flows and saves schedules back. The
 * fetch methods take nullable paging or filter arguments, and the nested defaults class fills
 * omitted ones from mask bits before delegating to the interface. observeFavorite and observeLike
 * identify a schedule by long id plus program id.
 */
package com.brivalor.domain.repository;

import kotlinx.coroutines.flow.Flow;
import app.media.LanriVexItem;
import app.mode.ProgramInfo;
import app.mode.UpcomingScheduleInfo;

import java.util.List;

public interface ProgramRepository {
    @org.jetbrains.annotations.NotNull
    Flow<List<UpcomingScheduleInfo>> observeProgramList(@org.jetbrains.annotations.NotNull String programId);

    @org.jetbrains.annotations.NotNull
    Flow<Boolean> observeFavorite(long scheduleId, @org.jetbrains.annotations.NotNull String programId);

    @org.jetbrains.annotations.NotNull
    Flow<Boolean> observeLike(long scheduleId, @org.jetbrains.annotations.NotNull String programId);

    /**
     * pageNumber is nullable; fetchUserPrograms$default passes null when it is omitted.
     */
    @org.jetbrains.annotations.NotNull
    Flow<List<ProgramInfo>> fetchUserPrograms(@org.jetbrains.annotations.NotNull String targetMsno, @org.jetbrains.annotations.Nullable Integer pageNumber);

    /**
     * scheduleId, pageNumber and isFollowing are all nullable, and each defaults to null in the
     * helper below.
     */
    @org.jetbrains.annotations.NotNull
    Flow<List<ProgramInfo>> fetchChannelPrograms(@org.jetbrains.annotations.NotNull String channelId, @org.jetbrains.annotations.Nullable Long scheduleId, @org.jetbrains.annotations.Nullable Integer pageNumber, @org.jetbrains.annotations.Nullable Boolean isFollowing);

    /**
     * artistId may be null, while isRecommend is a primitive boolean and always has a value.
     */
    @org.jetbrains.annotations.NotNull
    Flow<List<LanriVexItem>> fetchUpcomingProgram(@org.jetbrains.annotations.Nullable String artistId, boolean isRecommend);

    /**
     * sort is a primitive int, so its default in the helper below is 0 rather than null.
     */
    @org.jetbrains.annotations.NotNull
    Flow<List<LanriVexItem>> fetchLanriVexPrograms(int sort, @org.jetbrains.annotations.Nullable String type, boolean fetchAll);

    /**
     * Takes the same LanriVexItem type that the fetch methods emit.
     */
    void saveSchedule(@org.jetbrains.annotations.NotNull List<LanriVexItem> schedules);

    // Applies the Kotlin default arguments for callers that omit them.
    final class ProgramRepositoryDefaults {
        /**
         * The helper parameters userId and limit map by position to targetMsno and pageNumber, and
         * bit 2 of mask nulls the second. Example: mask 2 with limit 3 calls
         * fetchUserPrograms(userId, null).
         */
        public static Flow fetchUserPrograms$default(
                ProgramRepository repository,
                String userId,
                Integer limit,
                int mask,
                Object marker
        ) {
            // A non-null marker signals a super call with default arguments, which each helper
            // here rejects by throwing.
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: fetchUserPrograms"
                );
            }
            if ((mask & 2) != 0) {
                limit = null;
            }
            return repository.fetchUserPrograms(userId, limit);
        }

        /**
         * Bits 2, 4 and 8 null startId, limit and isFollowing, which match scheduleId, pageNumber
         * and isFollowing by position. Example: mask 12 with startId 5 calls
         * fetchChannelPrograms(channelId, 5, null, null).
         */
        public static Flow fetchChannelPrograms$default(
                ProgramRepository repository,
                String channelId,
                Long startId,
                Integer limit,
                Boolean isFollowing,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: fetchChannelPrograms"
                );
            }
            if ((mask & 2) != 0) {
                startId = null;
            }
            if ((mask & 4) != 0) {
                limit = null;
            }
            if ((mask & 8) != 0) {
                isFollowing = null;
            }
            return repository.fetchChannelPrograms(channelId, startId, limit, isFollowing);
        }

        /**
         * Bit 1 covers cursor here because it binds to artistId, the first parameter, and bit 2
         * forces the boolean to false. Example: mask 3 calls fetchUpcomingProgram(null, false).
         */
        public static Flow fetchUpcomingProgram$default(
                ProgramRepository repository,
                String cursor,
                boolean fetchAll,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: fetchUpcomingProgram"
                );
            }
            if ((mask & 1) != 0) {
                cursor = null;
            }
            return repository.fetchUpcomingProgram(cursor, (mask & 2) != 0 ? false : fetchAll);
        }

        /**
         * Bits 1, 2 and 4 default sort to 0, type to null and fetchAll to false. Example: mask 7
         * calls fetchLanriVexPrograms(0, null, false).
         */
        public static Flow fetchLanriVexPrograms$default(
                ProgramRepository repository,
                int sort,
                String type,
                boolean fetchAll,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchLanriVexPrograms");
            }
            if ((mask & 1) != 0) {
                sort = 0;
            }
            if ((mask & 2) != 0) {
                type = null;
            }
            return repository.fetchLanriVexPrograms(sort, type, (mask & 4) != 0 ? false : fetchAll);
        }
    }
}
