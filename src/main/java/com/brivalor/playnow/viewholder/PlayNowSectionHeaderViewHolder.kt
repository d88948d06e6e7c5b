/*
 * Binds a section header: the title always, and the description in a subtitle line that is hidden
 * when the description is null or empty.
 */
package com.brivalor.playnow.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortenia.brivalor.android.databinding.ItemPlaynowHeaderSectionBinding
import app.home.HomeState

class PlayNowSectionHeaderViewHolder(
    private val binding: ItemPlaynowHeaderSectionBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(view: ViewGroup): PlayNowSectionHeaderViewHolder = PlayNowSectionHeaderViewHolder(
            ItemPlaynowHeaderSectionBinding.inflate(LayoutInflater.from(view.context), view, false)
        )
    }

    fun bind(data: HomeState.SectionHeader) {
        binding.title.text = data.title
        // Visibility follows the description on every bind, so a recycled header with no
        // description hides the earlier subtitle.
        binding.subtitle.visibility = if (data.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.subtitle.text = data.description
    }
}
