/*
 * Shows one artist cell with a square avatar, a name and a selection mask and icon, and forwards
 * clicks to the adapter's callback with the bound artist. Selecting runs a grow animation (0.6 to
 * 1.2, 150 ms) followed by a settle animation (1.2 to 1.0, 200 ms). Deselecting runs a grow
 * animation (1.0 to 1.2, 200 ms) followed by a shrink animation (1.2 to 0.2, 100 ms). The final
 * step of each chain redraws the mask, icon and text colour from the artist's isChecked value.
 * bind leaves those views alone while an icon animation is running, so a rebind partway through
 * does not cut the chain short.
 */
package com.brivalor.ui.tellus

import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.TellUsArtist
import com.tortenia.brivalor.android.databinding.ItemTellusArtistBinding

class SearchArtistViewHolder(val binding: ItemTellusArtistBinding, val callback: (TellUsArtist, SearchArtistViewHolder) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until the first bind; while it is null, clicks and the end-of-chain listeners do
     * nothing.
     */
    private var artist: TellUsArtist? = null
    private val selectedTextColor: Int = ContextCompat.getColor(binding.root.context, ResourceIds.ColorRes.text)
    private val normalTextColor: Int = ContextCompat.getColor(binding.root.context, ResourceIds.ColorRes.sub_text)
    private val selectAnimation: ScaleAnimation
    val hideAnimation: ScaleAnimation

    private val settleAnimation: ScaleAnimation
    private val deselectAnimationListener: Animation.AnimationListener
    private val deselectAnimation: ScaleAnimation

    /**
     * The icon stays visible here; it is hidden only after hideAnimation ends and the state is
     * reapplied.
     */
    private fun startDeselectAnimation() {
        binding.tellUsArtistItemSelectIcon.startAnimation(deselectAnimation)
    }

    /**
     * Reassigning layoutParams makes the view request a new layout with the changed size.
     */
    private fun setAvatarSize(size: Int) {
        val layoutParams = binding.avatarLayout.layoutParams
        layoutParams.height = size
        layoutParams.width = size
        binding.avatarLayout.layoutParams = layoutParams
    }

    private fun applySelectionState(selected: Boolean) {
        binding.artistNameText.setTextColor(if (selected) selectedTextColor else normalTextColor)
        binding.tellUsArtistItemAvatarSelectMask.visibility = if (selected) View.VISIBLE else View.GONE
        binding.tellUsArtistItemSelectIcon.visibility = if (selected) View.VISIBLE else View.GONE
    }

    init {
        // The pivot values of 0.5 relative to self make the icon scale around its own centre.
        selectAnimation = ScaleAnimation(0.6f, 1.2f, 0.6f, 1.2f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
        selectAnimation.duration = 150
        selectAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // The chain continues only while the cell is still shown on screen; otherwise the
                // final state is applied at the next bind.
                if (binding.root.isShown) {
                    binding.tellUsArtistItemSelectIcon.startAnimation(settleAnimation)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        settleAnimation = ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
        settleAnimation.duration = 200
        settleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Uses the model's isChecked rather than the direction that was requested, so the
                // views end up matching the data.
                artist?.let { applySelectionState(it.isChecked) }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        hideAnimation = ScaleAnimation(1.2f, 0.2f, 1.2f, .2f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 0.5f)
        hideAnimation.duration = 100
        hideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                artist?.let { applySelectionState(it.isChecked) }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        deselectAnimationListener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                if (binding.root.isShown) {
                    binding.tellUsArtistItemSelectIcon.startAnimation(hideAnimation)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        }
        deselectAnimation = ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
        deselectAnimation.duration = 200
        deselectAnimation.setAnimationListener(deselectAnimationListener)
        // Sends the holder along with the artist so the adapter can start this holder's animation.
        binding.root.setOnClickListener { artist?.let { callback(it, this) } }
    }

    /**
     * Makes the mask and icon visible first so the grow animation has something to show.
     */
    private fun startSelectAnimation() {
        applySelectionState(true)
        binding.tellUsArtistItemSelectIcon.startAnimation(selectAnimation)
    }

    fun bind(item: TellUsArtist, size: Int) {
        this.artist = item
        setAvatarSize(size)
        binding.artistNameText.text = item.artistName
        GlideImageLoader.forContext(binding.root.context)
                .loadUrl(item.photo.url).builder
                .dontAnimate(binding.root.context)
                .setPlaceholderResource(binding.root.context, ResourceIds.Drawables.bg_default_artist_circle_big)
                .loadInto(binding.tellUsArtistItemAvatarImage)
        // A finished animation can stay attached to the view, so hasEnded() is checked as well as
        // null.
        val animation = binding.tellUsArtistItemSelectIcon.animation
        if (animation == null || animation.hasEnded()) {
            applySelectionState(item.isChecked)
        }
    }

    /**
     * The caller decides the direction; nothing here updates isChecked.
     */
    fun setSelectedState(selected: Boolean) {
        if (selected) {
            startSelectAnimation()
        } else {
            startDeselectAnimation()
        }
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, size: Int, callback: (TellUsArtist, SearchArtistViewHolder) -> Unit): SearchArtistViewHolder {
            val holder = SearchArtistViewHolder(ItemTellusArtistBinding.inflate(inflater), callback)
            // Sizes the avatar at creation so the cell already has its final size before the first
            // bind.
            holder.setAvatarSize(size)
            return holder
        }
    }
}
