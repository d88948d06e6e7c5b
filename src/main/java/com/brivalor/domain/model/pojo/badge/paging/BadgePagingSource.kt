package com.brivalor.domain.model.pojo.badge.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.media.Msno
import com.brivalor.domain.usecase.ProfileUseCase2
import kotlinx.coroutines.flow.first
import model.UserBadge

/**
 * Pages a user's fan badges. The first page is the one the profile sections already loaded; each
 * page's next offset keys the following request, and an empty offset ends the list.
 */
class BadgePagingSource(
    private val msno: Msno,
    private val profileUseCase: ProfileUseCase2,
    private val firstPage: Pair<String, List<UserBadge>>,
) : PagingSource<String, UserBadge>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, UserBadge> {
        return try {
            val page = params.key?.let { offset -> profileUseCase.getPhotos(msno, offset).first() } ?: firstPage
            LoadResult.Page(
                data = page.second,
                prevKey = null,
                nextKey = page.first.ifEmpty { null },
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, UserBadge>): String? = null
}
