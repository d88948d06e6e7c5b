/*
 * Binds one chart list row: title, author, one-based rank, explicit badge and icon, and reports
 * taps with a link built from the type and id.
 */
package com.brivalor.discover.v5.podcast.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SongProgressListener
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.ViewUtils
import com.tortenia.brivalor.android.AppResources

class ChartItemViewHolder private constructor(view: View, val listener: SongProgressListener) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: SongProgressListener): ChartItemViewHolder {
            return ChartItemViewHolder(inflater.inflate(AppResources.Layout2.item_podcast_chart, parent, false), listener)
        }
    }

    init {
        ViewUtils.fixTextViewHeight(itemView.findViewById(AppResources.Id.label_title))
    }

    fun bind(type: String, id: String, title: String, author: String, image: String?, explicit: Boolean) {
        itemView.findViewById<TextView>(AppResources.Id.label_title).text = title
        itemView.findViewById<TextView>(AppResources.Id.label_subtitle).text = author
        // Rank is the adapter position plus one, so position 0 shows "1"; it is read at bind time.
        itemView.findViewById<TextView>(AppResources.Id.label_rank).text = (adapterPosition + 1).toString()
        // GONE removes the badge from the layout rather than only hiding it.
        itemView.findViewById<ImageView>(AppResources.Id.view_explicit).visibility = if (explicit) {
             View.VISIBLE
        } else View.GONE
        itemView.setOnClickListener {
            listener.onSongProgress(type, id, "brivalor://podcast.$type/$id", adapterPosition, null)
        }
        // The placeholder shows while the image loads; with no image the default drawable is set
        // directly, replacing any icon left from an earlier bind.
        if (image != null) {
            GlideImageLoader.factory.forContext(itemView.context).load(image).build().setPlaceholderResource(itemView.context, ResourceIds.Drawables.bg_default_image_small).skipMemoryCache().loadInto(itemView.findViewById(AppResources.Id.image_icon))
        } else {
            itemView.findViewById<ImageView>(AppResources.Id.image_icon).setImageResource(ResourceIds.Drawables.bg_default_image_small)
        }
    }

}
