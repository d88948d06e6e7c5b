/*
 * Runs a podcast channel search through SearchApi when a query is submitted and fills the list
 * inherited from BaseSearchFragment with the results. The success handler replaces items with one
 * ActionListItem per channel and then calls finishLoading(), while any error goes to
 * onLoadFailed().
 */
package com.brivalor.ui.fragment

import com.brivalor.api.implementation.search.SearchApi
import com.brivalor.library.utils.KKDebug
import com.brivalor.ui.KKApp
import com.brivalor.ui.listItem.ActionListItem
import com.brivalor.ui.listener.PodcastEpisodeClickListener
import kotlin.jvm.JvmStatic
import search.SearchResult

class PodcastChannelSearchFragment : BaseSearchFragment() {

    override fun onQuerySubmitted(newQuery: String) {
        searchRequest = SearchApi(KKApp.featureFlags)
                .setSuccessListener { response -> handleSearchSuccess(response) }
                .setErrorListener { code, message -> handleSearchError(code, message) }
                // search type of podcast channels
                .setSearchType(10)
                .setQuery(newQuery)
                .start()
    }

    private fun handleSearchSuccess(response: SearchResult) {
        // A response can arrive after the fragment is detached; returning early leaves items and
        // hostActivity untouched.
        if (!isAdded) {
            KKDebug.warning("fragment is not added to Activity.")
            return
        }

        items.clear()

        // Takes the query from the response so that the stored query matches the listed results.
        query = response.originQuery

        response.podcastChannels.run {
            // An empty result leaves items cleared, and finishLoading() still runs to show the
            // empty list.
            if (isNotEmpty()) {
                (0 until size).forEach { index ->
                    val item = ActionListItem()
                    item.data = get(index)
                    item.clickListener = PodcastEpisodeClickListener(get(index), hostActivity).also {
                        it.enableHistory()
                        it.setStreamEndSourceType("podcast")
                    }
                    items.add(item)
                }
            }
        }

        finishLoading()
    }

    private fun handleSearchError(code: Int, message: String?) {
        onLoadFailed()
    }

    companion object {

        @JvmStatic
        fun newInstance(): PodcastChannelSearchFragment {
            return PodcastChannelSearchFragment()
        }

    }
}
