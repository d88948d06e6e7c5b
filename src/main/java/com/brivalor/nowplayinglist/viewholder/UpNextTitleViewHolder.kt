/*
 * Renders the header row above the upcoming tracks, with a shuffle button and a repeat button
 * whose icons and screen-reader text follow the shuffle flag and repeat mode in the bound item.
 * Clicks on either button go through the companion helpers to the listener given at creation. A
 * click does not change any icon by itself: the icons update only when bind, setShuffleState or
 * setRepeatState runs again. In edit mode both buttons are hidden.
 */
package com.brivalor.nowplayinglist.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.nowplayinglist.NowPlayingItem
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.CastController
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.NowPlayingListUpNextTitleBinding

class UpNextTitleViewHolder(
    private val binding: NowPlayingListUpNextTitleBinding,
    private val listener: UpNextTitleListener,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: NowPlayingItem.UpNextTitle) {
        // The row's content description is the title string itself, so a screen reader announces
        // the title for the whole row.
        binding.root.contentDescription = binding.root.context.getString(data.titleResId)
        setShuffleState(data.isShuffleMode)
        setRepeatState(data.repeatMode)

        // GONE rather than INVISIBLE, so in edit mode the hidden buttons also give up their layout
        // space.
        binding.shuffleButton.visibility = if (data.isEditMode) View.GONE else View.VISIBLE
        // Each bind sets a new click listener, replacing the one from an earlier bind of this
        // recycled holder; the lambda passes this holder so the helper can reach its listener.
        binding.shuffleButton.setOnClickListener { onShuffleClick(this, it) }

        binding.repeatButton.visibility = if (data.isEditMode) View.GONE else View.VISIBLE
        binding.repeatButton.setOnClickListener { onRepeatClick(this, it) }
    }

    /**
     * Public so callers can refresh the icon without a full bind. The enabled state is read from
     * CastController on each call, so while a cast session is connected the button is disabled
     * whatever isOn is, and that only changes on a later call.
     */
    fun setShuffleState(isOn: Boolean) {
        binding.shuffleButton.let {
            if (isOn) {
                it.contentDescription = it.context.getString(ResourceIds.StringIds.acc_button_shuffle_on)
                it.setImageResource(com.tortenia.brivalor.android.AppResources.Drawable2.ic_nowplayinglist_shuffle_32_white)
            } else {
                it.contentDescription = it.context.getString(ResourceIds.StringIds.acc_button_shuffle_off)
                it.setImageResource(com.tortenia.brivalor.android.AppResources.Drawable2.selector_ic_sequent_32_white)
            }
            it.isEnabled = !CastController.isCastSessionConnected()
        }
    }

    // 0: repeat off, 1: repeat single, 2: repeat on
    fun setRepeatState(repeatState: Int) {
        binding.repeatButton.let {
            // A value other than 0, 1 or 2 matches no branch, so the button keeps the image and
            // description it already had, which may come from an earlier bind.
            when (repeatState) {
                0 -> {
                    it.setImageResource(com.tortenia.brivalor.android.AppResources.Drawable2.ic_nowplayinglist_repeat_off_32_white)
                    it.contentDescription = it.context.getString(ResourceIds.StringIds.acc_button_repeat_off)
                }

                1 -> {
                    it.setImageResource(com.tortenia.brivalor.android.AppResources.Drawable2.ic_nowplayinglist_repeat_single_32_white)
                    it.contentDescription = it.context.getString(ResourceIds.StringIds.acc_button_repeat_single)
                }

                2 -> {
                    it.setImageResource(com.tortenia.brivalor.android.AppResources.Drawable2.ic_nowplayinglist_repeat_on_32_white)
                    it.contentDescription = it.context.getString(ResourceIds.StringIds.acc_button_repeat_on)
                }
            }
        }
    }

    interface UpNextTitleListener {
        fun onRepeatClicked()
        fun onShuffleClicked()
    }

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches item views to the parent
         * itself.
         */
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: UpNextTitleListener,
        ): UpNextTitleViewHolder {
            val binding = NowPlayingListUpNextTitleBinding.inflate(inflater, parent, false)
            return UpNextTitleViewHolder(binding, listener)
        }

        private fun onShuffleClick(vh: UpNextTitleViewHolder, v: View) {
            vh.listener.onShuffleClicked()
        }

        private fun onRepeatClick(vh: UpNextTitleViewHolder, v: View) {
            vh.listener.onRepeatClicked()
        }
    }
}
