/*
 * Binds an Artist to a search result row that shows the artist's name and cover image, and reports
 * taps to an ArtistListener. The companion factory inflates item_search_artist and wraps it in a
 * holder. Each call to bind fills the views and installs a new click handler, so a recycled holder
 * reports the artist and position from its latest bind.
 */
package com.brivalor.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.Artist
import com.tortenia.brivalor.android.R

open class ArtistViewHolder(itemView: View, var listener: ArtistListener) : RecyclerView.ViewHolder(itemView) {

    /**
     * The views are looked up once, when the holder is built, and are not looked up again on each
     * bind.
     */
    private val coverView = itemView.findViewById<ImageView>(R.id.view_cover)
    private val titleLabel = itemView.findViewById<TextView>(R.id.label_title)

    fun bind(artist: Artist, position: Int) {
        titleLabel.text = artist.artistName
        // The loader is given the artist, the value 160 and a small default circle as its
        // placeholder. It also gets a placeholder colour and a border width read from resources,
        // then draws into coverView.
        GlideImageLoader.factory
                .forContext(itemView.context)
                .loadArtist(artist, 160)
                .builder
                .setPlaceholderResource(itemView.context, com.brivalor.service.R.drawable.bg_default_artist_circle_small)
                .withPlaceholderSize(itemView.context, itemView.context.resources.getColor(com.brivalor.service.R.color.black_A10), itemView.context.resources.getDimension(R.dimen.circle_border).toInt())
                .loadInto(coverView)
        itemView.setOnClickListener { onClick(artist, position, it) }
    }

    private fun onClick(artist: Artist, position: Int, view: View) = listener.onArtistClick(artist, position)

    interface ArtistListener {

        fun onArtistClick(artist: Artist, position: Int)
    }

    companion object ArtistViewHolderFactory {

        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: ArtistListener): ArtistViewHolder {
            return ArtistViewHolder(inflater.inflate(R.layout.item_search_artist, parent, false), listener)
        }
    }
}
