package com.brivalor.mylibrary2

import com.brivalor.domain.repository.ChartRepository
import com.brivalor.service.`object`.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Fetches a user's fan badges and shows each by its photo; a user without badges gets the empty
 * badge.
 */
class BadgeServiceImpl(
    private val repository: ChartRepository,
    private val user: UserInfo
) : BadgeService {
    override fun fetchUserBadgesItemList(userId: String, limit: Int?): Flow<List<Badge>> =
        repository.getChartPage(userId, limit).map { (_, badges) ->
            if (badges.isEmpty()) listOf(Badge.EmptyBadge) else badges.map { Badge.UrlBadge(it.photo.url) }
        }
}
