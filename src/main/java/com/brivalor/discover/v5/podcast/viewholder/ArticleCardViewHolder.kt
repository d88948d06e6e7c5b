/*
 * Binds an article card, a title and an image, and reports taps to the listener with the card's
 * type, id, link and position.
 */
package com.brivalor.discover.v5.podcast.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SongProgressListener
import com.brivalor.service.`object`.UriAction
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.ViewUtils
import com.tortenia.brivalor.android.AppResources

class ArticleCardViewHolder private constructor(view: View, val listener: SongProgressListener) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: SongProgressListener): ArticleCardViewHolder {
            return ArticleCardViewHolder(inflater.inflate(AppResources.Layout2.layout_mih_podcast_article_card, parent, false), listener)
        }
    }

    /**
     * Runs once per holder, since the same title view is reused for every bind.
     */
    init {
        ViewUtils.fixTextViewHeight(itemView.findViewById(AppResources.Id.label_title))
    }

    /**
     * On click the uri is empty when uriAction or its uri is null, and the position is read when
     * the tap happens.
     */
    fun bind(type: String, id: String, title: String?, uriAction: UriAction?, image: String?) {
        itemView.findViewById<TextView>(AppResources.Id.label_title).text = title
        itemView.setOnClickListener {
            listener.onSongProgress(type, id, uriAction?.uri.orEmpty(), adapterPosition, null)
        }
        // When image is null no load starts and the image view is cleared.
        if (image != null) {
            // The memory cache is skipped, so each bind loads the image through the loader again.
            GlideImageLoader.factory.forContext(itemView.context).load(image).build().skipMemoryCache().loadInto(itemView.findViewById(AppResources.Id.view_image))
        } else {
            itemView.findViewById<ImageView>(AppResources.Id.view_image).setImageDrawable(null)
        }
    }
}
