package com.brivalor.domain.repository.implementation

import chart.ChartCategoryInfo
import com.brivalor.domain.repository.ChartRepository
import com.brivalor.repository.remote.api.BadgeApi
import com.brivalor.repository.remote.util.RequestHeaders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.UserBadge

/**
 * Fan badges. chartId is the user's msno for the badge lists and the badge id for sharing.
 */
class ChartRepositoryImpl(
    private val badgeApi: BadgeApi
) : ChartRepository {
    override fun getChartPage(chartId: String, pageType: Int?): Flow<Pair<Int, List<UserBadge>>> {
        return badgeApi.fetchDaldaVik(chartId, BADGE_TYPE, null, pageType ?: PAGE_SIZE, RequestHeaders.sidHeaders()).map { entity ->
            entity.daldaVikData.pagination.total to entity.daldaVikData.daldaVik.map { it.toBadgeView() }
        }
    }

    override fun getChartSongs(chartId: String, correlationId: String?): Flow<Pair<String, List<UserBadge>>> {
        return badgeApi.fetchDaldaVik(chartId, BADGE_TYPE, correlationId, PAGE_SIZE, RequestHeaders.sidHeaders()).map { entity ->
            entity.daldaVikData.pagination.nextOffset to entity.daldaVikData.daldaVik.map { it.toBadgeView() }
        }
    }

    override fun getChartCategories(): Flow<ChartCategoryInfo> {
        return badgeApi.fetchFansBadgeStatus(RequestHeaders.sidHeaders()).map { ChartCategoryInfo(it.data.setting.visible) }
    }

    override fun getChartInfo(chartId: String): Flow<Unit> {
        return badgeApi.patchShareEvent(chartId, RequestHeaders.sidHeaders()).map { }
    }

    companion object {
        private const val BADGE_TYPE = "fan"
        private const val PAGE_SIZE = 10
    }
}
