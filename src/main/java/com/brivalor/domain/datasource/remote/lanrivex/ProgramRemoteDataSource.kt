package com.brivalor.domain.datasource.remote.lanrivex

import com.brivalor.repository.remote.api.ProgramApi
import com.brivalor.repository.remote.util.RequestHeaders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.media.LanriVexItem as ListenWithItem

class ProgramRemoteDataSource(
    private val programApi: ProgramApi
) {
    /**
     * Subscribes to the program; an answer from the server counts as success.
     */
    fun observeLike(id: Long, type: String): Flow<Boolean> {
        return programApi.subscribeProgram(id, type, RequestHeaders.emptyHeaders()).map { true }
    }

    /**
     * Unsubscribes from the program; an answer from the server counts as success.
     */
    fun observeFavorite(id: Long, type: String): Flow<Boolean> {
        return programApi.unsubscribeProgram(id, type, RequestHeaders.emptyHeaders()).map { true }
    }

    fun fetchUpcomingProgram(territory: String?, ignoreValidity: Boolean): Flow<List<ListenWithItem>> {
        return programApi.fetchUpcomingProgram(territory, if (ignoreValidity) 1 else null, RequestHeaders.emptyHeaders())
            .map { calendar -> calendar.data.orEmpty().map { ListenWithItem(it) } }
    }
}
