/*
 * Binds a ContentItem's title to a search category row and forwards taps to a CategoryListener,
 * along with the position that was passed to bind.
 */
package com.brivalor.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.`object`.ContentItem
import com.tortenia.brivalor.android.R

open class CategoryViewHolder(itemView: View, var listener: CategoryListener) : RecyclerView.ViewHolder(itemView) {

    private val titleLabel: TextView = itemView.findViewById(R.id.label_title)

    fun bind(category: ContentItem, position: Int) {
        titleLabel.text = category.title
        // The handler is replaced on every bind, so a recycled row reports the item it now shows.
        // The listener is read when the tap happens, so assigning a new one takes effect without
        // rebinding.
        itemView.setOnClickListener { onClick(category, position, it) }
    }

    private fun onClick(category: ContentItem, position: Int, view: View) {
        listener.onCategoryClick(category, position)
    }

    interface CategoryListener {

        fun onCategoryClick(category: ContentItem, position: Int)
    }

    companion object CategoryViewHolderFactory {

        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: CategoryListener): CategoryViewHolder {
            return CategoryViewHolder(inflater.inflate(R.layout.item_search_preview_category, parent, false), listener)
        }
    }
}
