/*
 * Holds the featured page and its load status as two state flows, which a presenter reads through
 * getData and observeUiState. setExpanded starts a first load, and select asks for the next page
 * from the stored offset. Results arrive through the repository listener, which filters each page,
 * then stores or appends it and sets the status back to idle. A failure becomes an Error status.
 * Cached data turns stale one hour after its timestamp, and a login state change clears it.
 */
package com.brivalor.domain.usecase.implementation

import android.os.Bundle
import app.card.CardGroupInfo
import app.card.FeaturedInfo
import app.playback.listener.LoginStateListener
import com.brivalor.discover.model.FeaturedManager
import com.brivalor.discover.presenter.DiscoverPresenter
import com.brivalor.domain.usecase.DiscoverUseCase
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.PlaybackService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FeaturedUseCaseImpl(val repository: FeaturedManager, val loginController: PlaybackService) :
    DiscoverUseCase {
    /**
     * Null means nothing is loaded yet, which makes isLoading true and makes the next page replace
     * the cache rather than append to it.
     */
    private val featuredState = MutableStateFlow<FeaturedInfo?>(null)
    private val tabState = MutableStateFlow<DiscoverPresenter.ViewEvent>(DiscoverPresenter.ViewEvent.IdleEvent)

    private val cacheTtlMillis = 1000 * 60 * 60 // 1 hr
    /**
     * Matched against each card's contentType.
     */
    private val excludedPlaylistIds = setOf("my_daily_playlist", "songbased_playlist", "category_playlist")

    init {
        repository.setListener(object : FeaturedManager.FeaturedListener {
            override fun onFeaturedPage(featuredInfo: FeaturedInfo, keepOriginal: Boolean) {
                // keepOriginal or an empty cache replaces the whole page. Otherwise the filtered
                // cards are appended to the cached list, and the cached timestamp is kept, so
                // paging does not extend the one-hour freshness.
                if (keepOriginal || featuredState.value == null) {
                    featuredState.tryEmit(filterFeatured(featuredInfo))
                } else {
                    featuredState.value?.apply {
                        // An empty incoming page stores an empty offset, which select then passes
                        // to loadMore.
                        featuredState.tryEmit(
                            FeaturedInfo(
                                this.timeStamp,
                                if(featuredInfo.cardInfoList.isEmpty()) "" else featuredInfo.offset,
                                this.cardInfoList.apply { addAll(filterFeatured(featuredInfo).cardInfoList) }
                            )
                        )
                    }
                }
                tabState.tryEmit(DiscoverPresenter.ViewEvent.IdleEvent)
            }

            override fun onFeaturedFail(code: Int) {
                tabState.tryEmit(DiscoverPresenter.ViewEvent.Error(code, ""))
            }

        })

        loginController.playTrack(object : LoginStateListener {
            override fun onLoginStateChanged(extras: Bundle?) {
                featuredState.value = null
            }
        })
    }

    // Drops excluded cards and any group left without cards
    private fun filterFeatured(featuredInfo: FeaturedInfo): FeaturedInfo {
        val cardInfos = ArrayList<CardGroupInfo>()
        featuredInfo.cardInfoList.forEach { group ->
            val cards = group.cardList.filter { card -> card.contentType !in excludedPlaylistIds }
            if (cards.isNotEmpty()) {
                cardInfos.add(group.copy(cardList = cards.toMutableList()))
            }
        }
        return featuredInfo.copy(cardInfoList = cardInfos)
    }

    override fun setExpanded(isExpanded: Boolean, featuredUri: String) {
        // && binds tighter than ||, so an expanded tab always loads. Otherwise a load starts only
        // when the cache is stale and the status is Idle, not Loading or Error. Each load here
        // restarts from an empty offset.
        if (isExpanded || isLoading() && tabState.value is DiscoverPresenter.ViewEvent.IdleEvent) {
            KKDebug.error("FeaturedFragment fetchData")
            repository.setFeaturedUri(featuredUri)
            repository.loadMore(offset = "")
            tabState.tryEmit(DiscoverPresenter.ViewEvent.LoadingEvent)
        }
    }

    override fun observeUiState(): StateFlow<DiscoverPresenter.ViewEvent> {
        return tabState
    }

    override fun getData(): StateFlow<FeaturedInfo?> {
        return featuredState
    }

    override fun select(featuredUri: String) {
        KKDebug.error("FeaturedFragment loadMore: ${featuredState.value?.offset}")
        repository.setFeaturedUri(featuredUri)
        repository.loadMore(offset = featuredState.value?.offset ?: "")
    }

    override fun isLoading(): Boolean {
        // With no cache the timestamp is 0, and 0 + 3,600,000 is below any current time, so this
        // is true. A page stamped ten minutes ago gives false.
        return (featuredState.value?.timeStamp ?: 0L) + cacheTtlMillis < System.currentTimeMillis()
    }
}
