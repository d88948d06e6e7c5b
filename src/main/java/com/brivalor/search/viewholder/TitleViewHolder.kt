/*
 * Renders a SearchSection header with its title and a "more" label that appears only for expanded
 * sections. Tapping that label passes the whole section to
 * SearchAdapter.SearchListener.onPreviewClick.
 */
package com.brivalor.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.search.adapter.SearchAdapter
import com.tortenia.brivalor.android.R
import model.SearchSection

class TitleViewHolder(itemView: View, private val listener: SearchAdapter.SearchListener) : RecyclerView.ViewHolder(itemView) {

    private val titleLabel: TextView = itemView.findViewById(R.id.label_title)
    private val moreLabel: TextView = itemView.findViewById(R.id.label_more)

    fun bind(titleItem: SearchSection) {
        titleLabel.text = titleItem.itemTitle
        // GONE removes the label from the layout, so a collapsed section shows no "more" link.
        moreLabel.visibility = if (titleItem.expanded) View.VISIBLE else View.GONE
        // The spoken description joins the section title and the label's current text. For
        // example, the title Artists and the label text More give "Artists More".
        moreLabel.contentDescription = titleItem.itemTitle + " " + moreLabel.text
        moreLabel.setOnClickListener { onClick(titleItem, it) }
    }

    private fun onClick(titleItem: SearchSection, view: View) {
        listener.onPreviewClick(titleItem)
    }

    companion object TitleViewHolderFactory {

        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: SearchAdapter.SearchListener): TitleViewHolder {
            return TitleViewHolder(inflater.inflate(R.layout.item_search_title, parent, false), listener)
        }
    }
}
