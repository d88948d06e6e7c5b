/*
 * Shows a SearchSuggestion's title in a row and reports taps to a SuggestionListener. Only the
 * title string and the bind position reach the listener, not the suggestion object itself.
 */
package com.brivalor.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortenia.brivalor.android.R
import model.SearchSuggestion

class SuggestionViewHolder(itemView: View, var mListener: SuggestionListener) : RecyclerView.ViewHolder(itemView) {

    private var titleLabel: TextView = itemView.findViewById(R.id.label_title)

    fun bind(suggestItem: SearchSuggestion, position: Int) {
        // The handler captures suggestItem, so the title is read at tap time from the object given
        // to the latest bind.
        itemView.setOnClickListener { onClick(suggestItem, position, it) }
        titleLabel.text = suggestItem.title
    }

    private fun onClick(suggestItem: SearchSuggestion, position: Int, view: View) {
        mListener.onSuggestionClick(suggestItem.title, position)
    }

    interface SuggestionListener {

        fun onSuggestionClick(suggestion: String, position: Int)
    }

    companion object SuggestionViewHolderFactory {

        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: SuggestionListener): SuggestionViewHolder {
            return SuggestionViewHolder(inflater.inflate(R.layout.item_search_suggestion, parent, false), listener)
        }
    }
}
