/*
 * Binds a UserPlaylist to a search row, with the playlist name as title, the owner's nickname as
 * subtitle and a cover image loaded from the cover photo URL. Taps go to a PlaylistListener with
 * the playlist and the position given to bind. The companion inflates item_search_playlist for the
 * holder.
 */
package com.brivalor.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.UserPlaylist
import com.tortenia.brivalor.android.R

open class PlaylistViewHolder(itemView: View, var listener: PlaylistListener) : RecyclerView.ViewHolder(itemView) {

    private val coverView = itemView.findViewById<ImageView>(R.id.view_cover)
    private val titleLabel: TextView = itemView.findViewById(R.id.label_title)
    private val subtitleLabel: TextView = itemView.findViewById(R.id.label_subtitle)

    fun bind(userPlaylist: UserPlaylist, position: Int) {
        titleLabel.text = userPlaylist.name
        subtitleLabel.text = userPlaylist.user.nickname

        // Unlike the artist row, this sets no placeholder size or border. Only the small default
        // image is used as the placeholder.
        GlideImageLoader.factory.forContext(itemView.context)
            .loadUrl(userPlaylist.coverPhoto.url)
            .builder
            .setPlaceholderResource(itemView.context, com.brivalor.service.R.drawable.bg_default_image_small)
            .loadInto(coverView)

        // The handler is replaced on each bind, so a reused holder reports the playlist it
        // currently shows and that playlist's position.
        itemView.setOnClickListener { onClick(userPlaylist, position, it) }
    }

    private fun onClick(userPlaylist: UserPlaylist, position: Int, view: View) {
        listener.onPlaylistClick(userPlaylist, position)
    }

    interface PlaylistListener {

        fun onPlaylistClick(userPlaylist: UserPlaylist, position: Int)
    }

    companion object PlaylistViewHolderFactory {

        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: PlaylistListener): PlaylistViewHolder {
            return PlaylistViewHolder(inflater.inflate(R.layout.item_search_playlist, parent, false), listener)
        }
    }
}
