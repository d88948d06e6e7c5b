/*
 * Shows one entrance card with a title, message and action button, and reports a tap anywhere on
 * the card to the shared adapter listener as a play request; the adapter builds it with create and
 * then calls bind with the data.
 */
package com.brivalor.playnow.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.playnow.adapter.PlayNowAdapterListener
import com.tortenia.brivalor.android.databinding.ItemPlaynowGptEntranceBinding
import app.home.HomeState

class CategoryCardViewHolder(
    private val binding: ItemPlaynowGptEntranceBinding,
    private val listener: PlayNowAdapterListener
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(view: ViewGroup, onClickListener: PlayNowAdapterListener): CategoryCardViewHolder {
            return CategoryCardViewHolder(
                ItemPlaynowGptEntranceBinding.inflate(LayoutInflater.from(view.context), view, false),
                onClickListener
            )
        }
    }

    private fun onCardClicked(data: HomeState.GPTEntrance, view: View) {
        // The card is its own section, so it is passed as the item with position always 0.
        listener.onItemPlay(data, 0)
    }

    fun bind(data: HomeState.GPTEntrance) {
        // The click listener is replaced on every bind, so a recycled holder always reports the
        // data it was last bound to, not an earlier item.
        binding.root.setOnClickListener {
            onCardClicked(data, it)
        }

        binding.labelTitle.text = data.title
        binding.labelMessage.text = data.message

        binding.buttonAction.text = data.button
    }
}
