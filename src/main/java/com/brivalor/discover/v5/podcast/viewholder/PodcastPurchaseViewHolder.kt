/*
 * Shows a purchase row and, when it is tapped, calls onComplete on the ErrorListener given at
 * creation.
 */
package com.brivalor.discover.v5.podcast.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ErrorListener
import com.tortenia.brivalor.android.R

class PodcastPurchaseViewHolder private constructor(view: View, val listener: ErrorListener) : RecyclerView.ViewHolder(view) {

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: ErrorListener): PodcastPurchaseViewHolder {
            val view = inflater.inflate(R.layout.layout_podcast_episode_purchase, parent, false)
            return PodcastPurchaseViewHolder(view, listener)
        }
    }

    /**
     * bind carries no data; it only sets the click listener again on the recycled view.
     */
    fun bind() {
        itemView.setOnClickListener { onPurchaseClicked(it) }
    }

    private fun onPurchaseClicked(view: View) {
        listener.onComplete()
    }

}
