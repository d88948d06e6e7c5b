/*
 * Row holder that shows the followed-podcast count; the companion factory inflates it, then bind
 * sets the count and the row's click listener.
 */
package app.mylibrary.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tortenia.brivalor.android.R

class FollowedPodcastViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val layout: ConstraintLayout = view.findViewById(R.id.layout_followed_podcast)
    private val countLabel: TextView = view.findViewById(R.id.label_podcast_count)

    /**
     * Each bind replaces the click listener, so a recycled row never keeps an earlier one; the
     * count is shown as a plain integer, so 12 displays as "12".
     */
    fun bind(followedPodcastCount: Int, onClickListener: View.OnClickListener) {
        countLabel.text = followedPodcastCount.toString()
        layout.setOnClickListener(onClickListener)

    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup?): FollowedPodcastViewHolder {
            return FollowedPodcastViewHolder(inflater.inflate(R.layout.item_mylib_my_following, parent, false))
        }
    }
}
