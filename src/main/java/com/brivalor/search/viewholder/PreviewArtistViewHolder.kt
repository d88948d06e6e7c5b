/*
 * Reuses ArtistViewHolder unchanged with item_search_preview_artist. That layout must therefore
 * contain view_cover and label_title, which the parent looks up when it is constructed.
 */
package com.brivalor.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tortenia.brivalor.android.R

class PreviewArtistViewHolder(itemView: View, listener: ArtistViewHolder.ArtistListener) : ArtistViewHolder(itemView, listener) {

    companion object PreviewArtistViewHolderFactory {
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: ArtistViewHolder.ArtistListener): PreviewArtistViewHolder {
            return PreviewArtistViewHolder(inflater.inflate(R.layout.item_search_preview_artist, parent, false), listener)
        }
    }
}
