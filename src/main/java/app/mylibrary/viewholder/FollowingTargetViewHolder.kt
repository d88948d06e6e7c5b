/*
 * Binds one followed target into a list row with two modes: reorderable rows show a drag handle
 * that forwards raw touches, and other rows show a subscribe toggle. The toggle flips following on
 * the item object itself, adjusts its follower count by one and redraws the button and subtitle
 * before telling the listener. Rows are built through the companion factory, and bindData must run
 * on every bind because it resets margins, visibility and listeners.
 */
package app.mylibrary.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.music.info.FollowingTarget
import com.brivalor.service.R
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.UiHelper
import com.tortenia.brivalor.android.databinding.UserFollowingItemBinding

class FollowingTargetViewHolder(private val binding: UserFollowingItemBinding, private val listener: FollowingTargetListener) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Callbacks for the host; onTouch receives this holder with each touch event from the reorder
     * handle.
     */
    interface FollowingTargetListener {
        fun onItemClick(item: FollowingTarget)
        fun onSubscribeClick(item: FollowingTarget)
        fun onTouch(holder: FollowingTargetViewHolder, event: MotionEvent)
    }

    /**
     * The lint warning is suppressed because the touch listener never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindData(item: FollowingTarget, reorderable: Boolean, showSubtitle: Boolean) {

        binding.viewIcon.let {
            // The start margin is reset on each bind because recycled rows may carry layout
            // changes from earlier use.
            it.updateLayoutParams<ViewGroup.MarginLayoutParams> { marginStart = 0 }
            GlideImageLoader.factory
                .forContext(itemView.context)
                .load(item.coverUrl)
                .builder
                .setPlaceholderResource(
                    itemView.context,
                    R.drawable.bg_default_artist_circle_big
                )
                .circleCrop(itemView.context)
                .loadInto(it)
        }
        binding.labelTitle.text = item.name

        binding.labelSubtitle.let {
            it.visibility = if (showSubtitle) View.VISIBLE else View.GONE
            val followerString = UiHelper.formatLongCount(item.followers.toLong())
            // If formatLongCount returns null the subtitle text is set to null, so the row shows
            // no count.
            it.text = followerString?.let { count ->
                String.format(it.context.getString(R.string.subscribed_counts), count)
            }
        }

        if (reorderable) {
            binding.buttonSubscribeSwitch.visibility = View.GONE
            binding.buttonReorder.setOnTouchListener { _, event ->
                listener.onTouch(this, event)
                // Returning false leaves the event unconsumed, so the handle's normal touch
                // handling still runs.
                false
            }
            binding.buttonReorder.visibility = View.VISIBLE
        } else {
            binding.buttonReorder.visibility = View.GONE
            updateSubscribeButton(item.following, binding.buttonSubscribeSwitch)

            // The item is mutated in place, so the listener and any other holder of this object
            // see the new state; for example, 10 followers while not following become 11 while
            // following after one tap.
            binding.buttonSubscribeSwitch.setOnClickListener {
                item.following = !item.following
                updateSubscribeButton(item.following, binding.buttonSubscribeSwitch)
                updateSubscribeCount(item, binding.labelSubtitle)
                listener.onSubscribeClick(item)
            }
            binding.buttonSubscribeSwitch.visibility = View.VISIBLE
        }

        binding.root.setOnClickListener { listener.onItemClick(item) }
        // Swiping is disabled on every bind, whichever mode the row is in.
        binding.layoutSwipe.setSwipeEnabled(false)
    }

    /**
     * Moves followers by one toward the new following state and reformats the subtitle through the
     * same string resource bindData uses.
     */
    private fun updateSubscribeCount(item: FollowingTarget, view: TextView) {
        if (item.following) {
            item.followers = item.followers + 1
        } else {
            item.followers = item.followers - 1
        }
        view.text = String.format(
            view.context.getString(R.string.subscribed_counts),
            UiHelper.formatLongCount(item.followers.toLong())
        )
    }

    private fun updateSubscribeButton(isSubscribed: Boolean, view: TextView) {
        view.text = if (isSubscribed) {
            view.context.getString(R.string.subscribed)
        } else {
            view.context.getString(R.string.subscribe)
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: FollowingTargetListener) : FollowingTargetViewHolder {
            val binding = UserFollowingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FollowingTargetViewHolder(binding, listener)
        }
    }
}
