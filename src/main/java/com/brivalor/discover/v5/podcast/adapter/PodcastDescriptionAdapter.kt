/*
 * Shows a podcast description, optionally preceded by a purchase header row. setDescription stores
 * the flags and rebuilds the string list, with an empty placeholder at index 0 when
 * isHeaderVisible is true. getCustomViewType and setArtists both use the same isHeaderVisible test
 * to locate rows, so the flags and the list must change together, as setDescription does.
 * setArtists updates the artist text afterwards and refreshes only the description row.
 */
package com.brivalor.discover.v5.podcast.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ErrorListener
import com.brivalor.discover.v5.podcast.viewholder.PodcastEpisodeInfoViewHolder
import com.brivalor.discover.v5.podcast.viewholder.PodcastPurchaseViewHolder
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import com.tortenia.brivalor.android.AppResources

class PodcastDescriptionAdapter(
    context: Context,
    private val items: MutableList<String> = ArrayList(),
    private val listener: ErrorListener
) : LoadMoreAdapter(items) {

    object PodcastDescriptionViewTypes {
        const val TYPE_PURCHASE = 0
        const val TYPE_INFO = 1
    }

    private var descriptionVisible = false
    private var expanded = false
    private var showArtists = false
    private var artistsOnly = false
    private var artists = ""

    private val isTablet = context.resources.getBoolean(AppResources.bool.isTablet)

    override fun getCustomViewType(position: Int): Int {
        // Only index 0 can be the purchase row, and only while the header is visible; every other
        // position is an info row.
        return if (position == 0 && isHeaderVisible()) {
            PodcastDescriptionViewTypes.TYPE_PURCHASE
        } else {
            PodcastDescriptionViewTypes.TYPE_INFO
        }
    }

    override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The size check skips positions past the list; when artistsOnly is set the description is
        // passed as an empty string.
        if (viewHolder is PodcastEpisodeInfoViewHolder && items.size > position) {
            viewHolder.bind(
                description = if (artistsOnly) "" else items[position],
                showArtist = showArtists,
                linkifyDescription = true,
                artists = artists,
                hasTranscript = false)
        } else if (viewHolder is PodcastPurchaseViewHolder) {
            viewHolder.bind()
        }
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        // Any type other than TYPE_INFO yields the purchase holder.
        return if (viewType == PodcastDescriptionViewTypes.TYPE_INFO) {
            PodcastEpisodeInfoViewHolder.create(inflater, parent, listener)
        } else {
            PodcastPurchaseViewHolder.create(inflater, parent, listener)
        }
    }

    fun isHeaderVisible(): Boolean {
        return expanded && descriptionVisible
    }

    fun setDescription(description: String, descriptionVisible: Boolean, expanded: Boolean, showArtists: Boolean, artistsOnly: Boolean) {
        // The flags are stored before the list is rebuilt, because isHeaderVisible reads them;
        // notifyDataSetChanged comes last so the view reads the new rows.
        clearItems()

        this.descriptionVisible = descriptionVisible
        this.expanded = expanded
        this.artistsOnly = artistsOnly
        this.showArtists = showArtists

        items.clear()
        // An empty placeholder item at the top holds the purchase header
        if (isHeaderVisible()) {
            // With expanded and descriptionVisible both true the list becomes ["", description],
            // two rows; if either is false it is just [description].
            items.add(0, "")
            items.add(1, description)
        } else {
            items.add(0, description)
        }

        notifyDataSetChanged()
    }

    fun setArtists(artists: String, artistsOnly: Boolean) {
        this.artists = artists
        this.artistsOnly = artistsOnly

        // While collapsed nothing is refreshed, and the new artists appear at the next bind;
        // otherwise the description row is index 1 when the header shows and index 0 when it does
        // not.
        if (expanded) {
            notifyItemChanged(if (isHeaderVisible()) 1 else 0)
        }
    }
}
