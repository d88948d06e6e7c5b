/*
 * Turns playback track events into RecyclerView refreshes. Queue-wide events (cleared or empty)
 * redraw the whole adapter. Per-track events scan the holder-to-id map and touch only the rows
 * whose id matches. The adapter is held weakly, so once it has been collected every notify call
 * does nothing. The map is only read here, never changed.
 */
package com.brivalor.ui.listener

import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.playback.listener.TrackEventAdapter
import com.brivalor.service.`object`.Track
import com.tortenia.brivalor.android.AppResources
import java.lang.ref.WeakReference

class AdapterTrackRefresher(
    recyclerViewAdapter: RecyclerView.Adapter<*>,
    private val viewHolders: Map<RecyclerView.ViewHolder, Long>
) : TrackEventAdapter() {

    private var adapterRef: WeakReference<RecyclerView.Adapter<*>> = WeakReference(recyclerViewAdapter)

    private fun notifyAdapterDataSetChanged() {
        adapterRef.get()?.notifyDataSetChanged()
    }

    private fun refreshTrackItems(track: Track) {
        viewHolders.forEach { (holder, id) ->
            if (id == track.id) {
                adapterRef.get()?.notifyItemChanged(holder.adapterPosition)
            }
        }
    }

    override fun onTrackAdded(track: Track) {
        refreshTrackItems(track)
    }

    override fun onQueueCleared() {
        notifyAdapterDataSetChanged()
    }

    override fun onTrackProgress(trackId: Long, progress: Int) {
        viewHolders.forEach { (holder, id) ->
            if (id == trackId) {
                // Progress is written straight into the row's ProgressBar instead of going through
                // notifyItemChanged, so the row is not rebound for each progress event.
                holder.itemView.findViewById<ProgressBar>(AppResources.Id.progress_download).progress = progress
            }
        }
    }

    override fun onTrackFinished(track: Track) {
        refreshTrackItems(track)
    }

    override fun onQueueEmpty() {
        notifyAdapterDataSetChanged()
    }

}
