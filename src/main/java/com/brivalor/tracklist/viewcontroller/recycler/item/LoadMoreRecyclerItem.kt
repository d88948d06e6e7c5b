/*
 * Pagination footer row whose bind asks for more data. Each time the row is bound,
 * listener.onLoadMore fires, whatever the position. The holder only looks up the layout's progress
 * bar.
 */
package com.brivalor.tracklist.viewcontroller.recycler.item

import adapters.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.brivalor.service.ResourceIds

internal class LoadMoreRecyclerItem(
        private val listener: LoadMoreListener
) : AdapterDelegate {

    class LoadMoreViewHolder(view: View) : ViewHolder(view) {
        /**
         * Looked up once per holder. Nothing in this class shows, hides or updates it.
         */
        var progressBar : ProgressBar = view.findViewById(ResourceIds.ViewIds.progress_load_more)
    }

    interface LoadMoreListener {
        fun onLoadMore()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(ResourceIds.LayoutIds.listview_item_load_more, parent, false)
        return LoadMoreViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Fires on every bind, including rebinding of a recycled holder, so the listener may
        // receive repeated calls.
        this.listener.onLoadMore()
    }

    override fun onFailedToRecycle(holder: ViewHolder): Boolean {
        return holder is LoadMoreViewHolder
    }

}
