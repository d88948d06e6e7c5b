/*
 * Holds a load-more row whose retry button calls the listener, while setExpanded switches between
 * the failure layout and the progress indicator.
 */
package app.media.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tortenia.brivalor.android.databinding.MihLoadmoreBinding

class ItemViewHolder(private val binding: MihLoadmoreBinding, var listener: ClickListener? = null) : RecyclerView.ViewHolder(binding.root) {
    
    init {
        binding.retry.setOnClickListener {
            listener?.onClick()
        }
    }

    interface ClickListener {
        fun onClick()
    }
    
    /**
     * true shows the failure layout and removes progress; false hides the failure layout with
     * INVISIBLE, keeping its space.
     */
    fun setExpanded(expanded: Boolean) {
        binding.failLayout.visibility = if (expanded) View.VISIBLE else View.INVISIBLE
        binding.progress.visibility = if (expanded) View.GONE else View.VISIBLE
    }
}
