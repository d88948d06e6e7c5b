/*
 * Blank recycler row: its holder wraps a bare View built from the parent's context with no layout
 * inflated. Binding does nothing, so the row never shows any content.
 */
package com.brivalor.tracklist.viewcontroller.recycler.item

import adapters.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder

internal class PlaceholderRecyclerItem() : AdapterDelegate {

    class PlaceholderViewHolder(view: View) : ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        /**
         * Built directly instead of inflated, so the row has no layout resource or child views.
         */
        return PlaceholderViewHolder(View(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) { }

    override fun onFailedToRecycle(holder: ViewHolder): Boolean {
        return holder is PlaceholderViewHolder
    }
}
