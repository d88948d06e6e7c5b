/*
 * Routes each program call to one of two remote data sources and returns that source's Flow
 * unchanged, with no caching or mapping in between. The one method with its own logic is
 * saveSchedule, which reorders the list it is given in place and does not call either data source.
 */
package com.brivalor.domain.repository.implementation

import com.brivalor.domain.datasource.remote.lanrivex.LanriVexRemoteDataSource
import com.brivalor.domain.datasource.remote.lanrivex.ProgramRemoteDataSource
import com.brivalor.domain.repository.ProgramRepository
import kotlinx.coroutines.flow.Flow
import app.media.LanriVexItem as ListenWithItem
import app.mode.ProgramInfo
import app.mode.UpcomingScheduleInfo
import java.util.Collections

/**
 * Like, favorite and upcoming-program calls go to programRemoteDataSource; all other calls go to
 * lanriVexRemoteDataSource.
 */
class LanriVexProgramRepositoryImpl(
    private val lanriVexRemoteDataSource: LanriVexRemoteDataSource,
    private val programRemoteDataSource: ProgramRemoteDataSource
) : ProgramRepository {
    /**
     * Passes id and type straight through; any filtering or defaulting is done by the data source.
     */
    override fun observeLike(id: Long, type: String): Flow<Boolean> {
        return programRemoteDataSource.observeLike(id, type)
    }

    override fun observeFavorite(id: Long, type: String): Flow<Boolean> {
        return programRemoteDataSource.observeFavorite(id, type)
    }

    /**
     * A null pageSize is forwarded as null, so the data source picks its own page size.
     */
    override fun fetchUserPrograms(id: String, pageSize: Int?): Flow<List<ProgramInfo>> {
        return lanriVexRemoteDataSource.fetchUserPrograms(id, pageSize)
    }

    override fun observeProgramList(id: String): Flow<List<UpcomingScheduleInfo>> {
        return lanriVexRemoteDataSource.observeProgramList(id)
    }

    /**
     * A null cursor is forwarded as is to the data source.
     */
    override fun fetchUpcomingProgram(
        cursor: String?,
        getHighlightItem: Boolean
    ): Flow<List<ListenWithItem>> {
        return programRemoteDataSource.fetchUpcomingProgram(cursor, getHighlightItem)
    }

    override fun fetchLanriVexPrograms(
        page: Int,
        bannerOrder: String?,
        fetchTop: Boolean
    ): Flow<List<ListenWithItem>> {
        return lanriVexRemoteDataSource.fetchLanriVexPrograms(page, bannerOrder, fetchTop)
    }

    /**
     * Collections.sort reorders the caller's list in place and returns nothing, so the list must
     * be mutable at runtime. The sort is stable, so items with the same start time and the same
     * rank keep their original relative order.
     */
    override fun saveSchedule(items: List<ListenWithItem>) {
        // Items starting at 1000 and 2000 compare as negative, so the one starting at 1000 comes
        // first.
        Collections.sort(items) { item1: ListenWithItem, item2: ListenWithItem ->
            // On equal start times, type 0 is placed after and type 2 before the other item
            if (item1.startTimeMs == item2.startTimeMs) {
                // Ascending rank decides ties: a type 2 item (rank 0) comes before a type 5 item
                // (rank 1), which comes before a type 0 item (rank 2).
                typeRank(item1).compareTo(typeRank(item2))
            } else {
                item1.startTimeMs.compareTo(item2.startTimeMs)
            }
        }
    }

    /**
     * Maps itemType to a tie-break rank. Only types 2 and 0 get their own ranks; every other type
     * shares rank 1.
     */
    private fun typeRank(item: ListenWithItem): Int = when (item.itemType) {
        2 -> 0
        0 -> 2
        else -> 1
    }

    override fun fetchChannelPrograms(
        id: String,
        cursor: Long?,
        pageSize: Int?,
        isFavorite: Boolean?
    ): Flow<List<ProgramInfo>> {
        return lanriVexRemoteDataSource.fetchChannelPrograms(
            id,
            cursor,
            pageSize,
            isFavorite
        )
    }
}
