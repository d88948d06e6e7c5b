/*
 * Reuses AlbumViewHolder's binding and click behaviour unchanged, with the
 * item_search_preview_album_list layout. The factory returns the base type, so callers see only an
 * AlbumViewHolder.
 */
package com.brivalor.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.albumlist.AlbumViewHolder
import com.tortenia.brivalor.android.R

class PreviewAlbumListViewHolder(itemView: View, listener: AlbumViewHolder.AlbumItemListener) : AlbumViewHolder(itemView, listener) {

    companion object PreviewAlbumListViewHolderFactory {
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: AlbumViewHolder.AlbumItemListener): AlbumViewHolder {
            return PreviewAlbumListViewHolder(inflater.inflate(R.layout.item_search_preview_album_list, parent, false), listener)
        }
    }
}
