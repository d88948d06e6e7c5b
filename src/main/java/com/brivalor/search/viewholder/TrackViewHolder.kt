/*
 * A search-specific TrackViewHolder that adds no behaviour to the shared tracklist holder. Its
 * factory inflates item_track through DataBindingUtil and sets an accessibility description before
 * handing the binding over.
 */
package com.brivalor.search.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brivalor.tracklist.base.viewholder.TrackViewHolder as CommonTrackViewHolder
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.ItemTrackBinding

class TrackViewHolder(viewBinding: ItemTrackBinding, listener: CommonTrackViewHolder.TrackEventListener) : CommonTrackViewHolder(viewBinding, listener) {

    companion object TrackViewHolderFactory {

        fun create(inflater: LayoutInflater, parent: ViewGroup, trackEventListener: CommonTrackViewHolder.TrackEventListener): TrackViewHolder {
            val viewBinding: ItemTrackBinding = DataBindingUtil.inflate(inflater, R.layout.item_track, parent, false)
            // Applies the search preview description to the whole row before the shared holder is
            // constructed.
            viewBinding.root.contentDescription = viewBinding.root.context.getString(com.brivalor.service.R.string.acc_search_preview)
            return TrackViewHolder(viewBinding, trackEventListener)
        }
    }
}
