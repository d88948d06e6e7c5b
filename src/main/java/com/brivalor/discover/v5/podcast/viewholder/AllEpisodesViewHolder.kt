/*
 * Shows the all-episodes title row of a channel list and reports taps on its sort icon to the list
 * listener.
 */
package com.brivalor.discover.v5.podcast.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ListItemListener
import com.tortenia.brivalor.android.AppResources

class AllEpisodesViewHolder private constructor(view: View, val listener: ListItemListener) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup?, listener: ListItemListener) : AllEpisodesViewHolder {
            return AllEpisodesViewHolder(inflater.inflate(AppResources.Layout2.layout_podcast_channel_all_episodes_title, parent, false), listener)
        }
    }

    /**
     * Each bind sets the title and replaces the sort icon's click handler; the tap only calls
     * onDataChanged and carries no row data.
     */
    fun bind(title: String) {
        itemView.findViewById<AppCompatTextView>(AppResources.Id.label_all_episodes).text = title
        itemView.findViewById<AppCompatImageView>(AppResources.Id.view_sort).setOnClickListener {
            listener.onDataChanged()
        }
    }

}
