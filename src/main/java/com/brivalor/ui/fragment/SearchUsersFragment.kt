/*
 * Runs a user search for a submitted query and turns each result into a clickable profile row that
 * logs a content-click event. onQuerySubmitted builds and starts a SearchApi request and keeps it
 * in searchRequest; the success callback rebuilds items from the result, and the error callback
 * reports a failed load. Results that arrive after the fragment is detached are dropped with a
 * warning.
 */
package com.brivalor.ui.fragment

import com.brivalor.api.implementation.search.SearchApi
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.eventlog.KKEventLog
import com.brivalor.ui.KKApp
import com.brivalor.ui.listItem.ClickableUserProfileItem
import com.brivalor.ui.listener.MyBoxUserClickListener
import app.eventlog.builders.ContentClickEventLogBuilder
import search.SearchResult

class SearchUsersFragment : BaseSearchFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = SearchUsersFragment()
    }

    override fun onQuerySubmitted(newQuery: String) {
        searchRequest = SearchApi(KKApp.featureFlags)
            .setSuccessListener { onSearchSuccess(it) }
            .setErrorListener { code: Int, message: String? -> onSearchError(code, message) }
            .setSearchType(8)
            .setQuery(newQuery)
            .start()
    }

    private fun onSearchSuccess(result: SearchResult) {
        if (!isAdded) {
            KKDebug.warning("fragment is not added to Activity.")
            return
        }
        // The old rows are cleared first, so an empty result ends as an empty list rather than
        // stale rows, and finishLoading still runs; query takes the result's originQuery.
        items.clear()
        query = result.originQuery
        if (result.lyrics.isNotEmpty()) {
            for (i in 0 until result.lyrics.size) {
                // Each click log carries the row's 1-based position, so the first row logs order
                // 1, along with the user tab and that row's user id.
                val ealUserClick: KKEventLog = (ContentClickEventLogBuilder.createSearchWithTab("user", "Click")
                    .setOrder(i + 1) as ContentClickEventLogBuilder)
                    .setObjectType("user")
                    .setObjectId(result.lyrics[i].userId)
                    .build()

                val listener = MyBoxUserClickListener(result.lyrics[i], hostActivity, ealUserClick)
                items.add(ClickableUserProfileItem().apply {
                    item = result.lyrics[i]
                    clickListener = listener
                })
            }
        }
        finishLoading()
    }

    private fun onSearchError(error: Int, errorMsg: String?) {
        onLoadFailed()
    }
}
