/*
 * Backs a three-column grid of selectable artist cells, holding one mutable list that it shares
 * with LoadMoreAdapter. The cell width is computed from the window width and two padding
 * dimensions when the adapter is built, and again on resize(). That width is handed to each
 * SearchArtistViewHolder both when it is created and on every bind. Clicks come back from the
 * holder through onItemClick, which may start the selection animation and then always notifies the
 * listener.
 */
package com.brivalor.ui.tellus

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brivalor.service.`object`.TellUsArtist
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.AppResources

class ArtistAdapter(context: Context, private val artistList: MutableList<TellUsArtist>, private val listener: OnArtistSelectedListener) : LoadMoreAdapter(artistList) {
    private var itemWidth = 0
    private var selectable = true

    /**
     * Clears and refills the list in place rather than replacing it, because the same list object
     * was passed to LoadMoreAdapter.
     */
    fun setArtists(artists: List<TellUsArtist>) {
        this.artistList.clear()
        this.artistList.addAll(artists)
        notifyDataSetChanged()
    }

    /**
     * Only affects clicks made later; rows already shown are not rebound.
     */
    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    /**
     * Runs after the field initializers above, so itemWidth is set before any holder is created.
     */
    init {
        computeItemWidth(context)
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchArtistViewHolder.Factory.create(inflater, itemWidth) { artist: TellUsArtist, holder -> onItemClick(artist, holder) }
    }

    override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as SearchArtistViewHolder).bind(artistList[position], itemWidth)
    }

    // Width of one of the three cells in a row, without the horizontal item padding.
    private fun computeItemWidth(context: Context) {
        // Example: maxWidth 1080, outside padding 16 and item padding 8 give (1080 - 32 - 16) / 3
        // - 16 = 344 - 16 = 328, with integer division dropping any remainder.
        val padding = 2 * context.resources.getDimensionPixelSize(AppResources.DimenIds.mih_card_padding_outside_lr)
        val widthPerItem = context.resources.getDimensionPixelSize(AppResources.DimenIds.padding_item_artist_lr)
        itemWidth = (WindowSizeHelper.maxWidth - padding - 2 * widthPerItem) / 3 - 2 * widthPerItem
    }

    /**
     * Rebinding all rows is what applies the new width, since bind passes itemWidth to each holder
     * again.
     */
    fun resize(context: Context) {
        computeItemWidth(context)
        notifyDataSetChanged()
    }

    /**
     * This method never changes isChecked. The holder animates toward the opposite of the current
     * value. When selection is locked, an unchecked artist gets no animation, but the listener is
     * still called.
     */
    private fun onItemClick(artist: TellUsArtist, holder: SearchArtistViewHolder) {
        if (selectable || artist.isChecked) {
            holder.setSelectedState(!artist.isChecked)
        }
        listener.onArtistSelected(artist)
    }

    interface OnArtistSelectedListener {
        fun onArtistSelected(artist: TellUsArtist)
    }
}
