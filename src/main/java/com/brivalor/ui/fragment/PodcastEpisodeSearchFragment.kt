/*
 * Runs a podcast episode search through SearchApi with search type 11 and rebuilds the inherited
 * items list from the response's podcastEpisodes. Each result becomes an EpisodeListItem whose
 * click listener records history and tags the stream end source as podcast. finishLoading() then
 * refreshes the list, and any error goes to onLoadFailed().
 */
package com.brivalor.ui.fragment

import app.card.PodcastEpisode
import com.brivalor.api.implementation.search.SearchApi
import com.brivalor.library.utils.KKDebug
import com.brivalor.ui.KKApp
import com.brivalor.ui.listItem.EpisodeListItem
import com.brivalor.ui.listener.PodcastShowClickListener
import kotlin.jvm.JvmStatic
import search.SearchResult

class PodcastEpisodeSearchFragment : BaseSearchFragment() {

    override fun onQuerySubmitted(newQuery: String) {
        searchRequest = SearchApi(KKApp.featureFlags)
                .setSuccessListener { response -> handleSearchSuccess(response) }
                .setErrorListener { code, message -> handleSearchError(code, message) }
                // search type of podcast episodes
                .setSearchType(11)
                .setQuery(newQuery)
                .start()
    }

    private fun handleSearchSuccess(response: SearchResult) {
        // Skips the update if the fragment was detached before the response arrived, so neither
        // items nor hostActivity is touched.
        if (!isAdded) {
            KKDebug.warning("fragment is not added to Activity.")
            return
        }

        items.clear()

        query = response.originQuery

        response.podcastEpisodes.run {
            // With no episodes the list stays cleared, but finishLoading() is still called.
            if (isNotEmpty()) {
                (0 until size).forEach { index ->
                    val item = EpisodeListItem()
                    item.setData(get(index))
                    item.clickListener = PodcastShowClickListener(get(index), hostActivity).also {
                        it.enableHistory()
                        it.setStreamEndSourceType("podcast")
                    }
                    items.add(item)
                }
            }
        }

        finishLoading()
    }

    /**
     * The error code and message are not used, so every failure takes the same path.
     */
    private fun handleSearchError(code: Int, message: String?) {
        onLoadFailed()
    }

    companion object {

        @JvmStatic
        fun newInstance(): PodcastEpisodeSearchFragment {
            return PodcastEpisodeSearchFragment()
        }

    }
}
