/*
 * Runs an album search for a submitted query and turns each returned album into a clickable list
 * item. onQuerySubmitted builds a SearchApi request with search type 2, stores it in searchRequest
 * and starts it. The success callback replaces the shared items list, records the query that the
 * result reports, and calls finishLoading. Any error calls onLoadFailed.
 */
package com.brivalor.ui.fragment

import app.eventlog.builders.ContentClickEventLogBuilder
import com.brivalor.api.implementation.search.SearchApi
import com.brivalor.library.utils.KKDebug
import com.brivalor.ui.KKApp
import com.brivalor.ui.listItem.ClickableObjectItem
import com.brivalor.ui.listener.AlbumInfoClickListener

class SearchAlbumFragment : BaseSearchFragment {
    constructor() : super()

    companion object {
        @JvmStatic
        fun newInstance(): SearchAlbumFragment {
            return SearchAlbumFragment()
        }
    }

    override fun onQuerySubmitted(newQuery: String)  {
        searchRequest = SearchApi(KKApp.featureFlags)
                .setSuccessListener { result ->
                    if (!isAdded) {
                        KKDebug.warning("fragment is not added to Activity.")
                        return@setSuccessListener
                    }

                    // Items are cleared even when the result has no albums, so an empty search
                    // shows an empty list.
                    items.clear()
                    // The query is taken from the result rather than from newQuery.
                    query = result.originQuery
                    if (result.albums.isNotEmpty()) {
                        for (i in 0 until result.albums.size) {
                            // The logged order is one-based, so the album at index 0 logs order 1
                            // and the album at index 4 logs order 5.
                            val log = ContentClickEventLogBuilder.createSearchWithTab("album", "Click")
                                    .setSourceType("album")
                                    .setSourceId(result.albums[i].id)
                                    .setOrder(i + 1)
                                    .build()
                            val item = ClickableObjectItem()
                            // Each listener gets the album, the host activity and its own click
                            // log, records history, and uses the search-album filter.
                            val clickListener = AlbumInfoClickListener(result.albums[i], hostActivity, log)
                            clickListener.enableHistoryLog()
                            clickListener.setFilter("search-album")
                            item.item = result.albums[i]
                            item.clickListener = clickListener
                            items.add(item)
                        }
                    }
                    finishLoading()
                }
                .setErrorListener { errorCode, message ->
                    onLoadFailed()
                }
                .setSearchType(2)
                .setQuery(newQuery)
                .start()
    }
}
