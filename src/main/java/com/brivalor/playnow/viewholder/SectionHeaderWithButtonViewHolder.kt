package com.brivalor.playnow.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeState
import com.brivalor.playnow.adapter.PlayNowAdapterListener
import com.tortenia.brivalor.android.databinding.PlayNowHeaderSectionWithButtonBinding

/**
 * Section header whose button refreshes the section's refreshItem.
 */
class SectionHeaderWithButtonViewHolder(
    private val binding: PlayNowHeaderSectionWithButtonBinding,
    private val listener: PlayNowAdapterListener
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(view: ViewGroup, listener: PlayNowAdapterListener): SectionHeaderWithButtonViewHolder =
            SectionHeaderWithButtonViewHolder(
                PlayNowHeaderSectionWithButtonBinding.inflate(LayoutInflater.from(view.context), view, false),
                listener
            )
    }

    fun bind(item: HomeState.SectionHeader) {
        binding.viewTitle.text = item.title
        binding.buttonRefresh.setOnClickListener { listener.onItemSelected(item.refreshItem) }
    }
}
