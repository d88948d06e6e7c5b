/*
 * Builds a card view holder that only forwards taps on its button group to a caller-supplied
 * callback. create inflates the layout against the parent without attaching it, so RecyclerView
 * can attach it later. bind registers the callback through setOnThrottledClickListener.
 */
package com.brivalor.profile2.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.kt.extensions.setOnThrottledClickListener
import com.tortenia.brivalor.android.databinding.ItemLanrivexCardNeverBroadcastBinding

class ActionButtonsViewHolder(
    private val binding: ItemLanrivexCardNeverBroadcastBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(view: ViewGroup): ActionButtonsViewHolder {
            return ActionButtonsViewHolder(
                binding = ItemLanrivexCardNeverBroadcastBinding.inflate(
                    LayoutInflater.from(view.context), view, false
                )
            )
        }
    }

    fun bind(onClick: () -> Unit) {
        with(binding) {
            buttonGroup.setOnThrottledClickListener {
                onClick.invoke()
            }
        }
    }
}
