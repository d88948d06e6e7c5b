/*
 * Fills a horizontal card with one tile per featured podcast entry. Each tile shows the entry's
 * name and the image of its first sub-item. Taps are reported to the SongProgressListener with an
 * index that combines this row's adapter position and the tile's index.
 */
package com.brivalor.discover.v5.podcast.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SongProgressListener
import app.card.PodcastFeaturedColumnInfo
import app.card.PodcastFeaturedInfo
import app.card.PodcastFeaturedItemInfo
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.ViewUtils
import com.tortenia.brivalor.android.R

class PodcastFeaturedViewHolder private constructor(view: View, val listener: SongProgressListener) : RecyclerView.ViewHolder(view) {

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: SongProgressListener): PodcastFeaturedViewHolder {
            val view = inflater.inflate(R.layout.layout_mih_podcast_featured_card, parent, false)
            return PodcastFeaturedViewHolder(view, listener)
        }
    }

    /**
     * The card's children are cleared on every bind, so a recycled holder never keeps tiles from
     * an earlier row.
     */
    fun bind(type: String, podcastFeaturedColumnInfo: PodcastFeaturedColumnInfo?) {
        (itemView as LinearLayout).removeAllViews()

        // A null column or null data leaves the card empty.
        podcastFeaturedColumnInfo?.data?.let { items ->
            for (index in items.indices) {
                val view = LayoutInflater.from(itemView.context).inflate(R.layout.layout_mih_podcast_featured, itemView as LinearLayout, false)
                ViewUtils.fixTextViewHeight(view.findViewById(R.id.label_title))
                view.findViewById<TextView>(R.id.label_title).text = items[index].name
                (items[index].items as MutableList<PodcastFeaturedItemInfo>).firstOrNull()?.image?.let {
                    GlideImageLoader.forContext(itemView.context).load(it).build().loadInto(view.findViewById<ImageView>(R.id.image_icon))
                }
                view.setOnClickListener {
                    onItemClicked(type, items, index, it)
                }
                (itemView as LinearLayout).addView(view)
            }
        }
    }

    private fun onItemClicked(type: String, items: List<PodcastFeaturedInfo>, index: Int, view: View) {
        // The flat index assumes three tiles per row: adapter position 2 with tile index 1 gives
        // 7. A null id is sent as an empty id, and the URI then ends with the text "null".
        listener.onSongProgress(type, items[index].id ?: "", "brivalor://podcast.featured/" + items[index].id, adapterPosition * 3 + index, null)
    }
}
