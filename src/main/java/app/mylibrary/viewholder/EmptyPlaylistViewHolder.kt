/*
 * Row holder for the empty-playlist placeholder; it binds no data, so the companion factory only
 * inflates its layout.
 */
package app.mylibrary.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortenia.brivalor.android.R

/**
 * Empty state view for the playlist list.
 */
class EmptyPlaylistViewHolder (view: View):RecyclerView.ViewHolder(view) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup?): EmptyPlaylistViewHolder {
            // attachToRoot is false because RecyclerView adds item views to the parent itself.
            return EmptyPlaylistViewHolder(inflater.inflate(R.layout.layout_empty_my_playlist, parent, false))
        }
    }
}
