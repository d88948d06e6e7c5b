/*
 * Serves a featured page through two use cases: a page position is resolved to a tab by the API
 * use case's findTab, and that tab's uri is passed to the domain use case. Featured data and UI
 * state come out as StateFlows straight from the domain use case. A position with no tab makes
 * setFollowed and removeFollow do nothing.
 */
package discover.featured

import app.card.FeaturedInfo
import app.listener.PagerCallback
import com.brivalor.discover.model.DiscoverUseCase as ApiDiscoverUseCase
import com.brivalor.discover.model.page.DiscoverTab
import com.brivalor.discover.presenter.DiscoverPresenter
import com.brivalor.domain.usecase.DiscoverUseCase
import kotlinx.coroutines.flow.StateFlow

/**
 * Presenter for the featured category.
 */
class FeaturedPresenter(private val featuredUseCase: DiscoverUseCase, private val discoverUseCase: ApiDiscoverUseCase) {

    private var view: PagerCallback? = null

    fun attachView(view: PagerCallback) {
        this.view = view
    }

    /**
     * isFollow is passed on as the setExpanded flag for the tab at this position.
     */
    fun setFollowed(position: Int, isFollow :Boolean) {
        getPageItem(position)?.let {
            featuredUseCase.setExpanded(isFollow, it.uri)
        }
    }

    fun getFeaturedData(): StateFlow<FeaturedInfo> = featuredUseCase.data
    fun getFollowEvents(): StateFlow<DiscoverPresenter.ViewEvent> = featuredUseCase.observeUiState()
    fun getPageItem(position: Int): DiscoverTab? = discoverUseCase.findTab(position)
    fun removeFollow(position: Int) {
        getPageItem(position)?.let { featuredUseCase.select(it.uri) }
    }
}
