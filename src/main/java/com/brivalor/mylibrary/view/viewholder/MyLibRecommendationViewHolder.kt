/*
 * Shows a recommendations row inside a list cell as a nested horizontal RecyclerView that cannot
 * scroll. Card width is fixed once, when the holder is built: on tablets it is a set size plus
 * padding, and on phones it is a third of the usable window width. bind sets the title, attaches
 * the adapter and layout manager, and passes the list, which is first trimmed on tablets to the
 * cards that fit.
 */
package com.brivalor.mylibrary.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.mylibrary.manager.item.RecommendationItem.RecInfo
import com.brivalor.mylibrary.view.adapter.RecInfoAdapter
import com.brivalor.mylibrary.view.adapter.RecInfoAdapterContract
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.MyLibRecommendationBinding

class MyLibRecommendationViewHolder(
    private val binding: MyLibRecommendationBinding,
    listener: RecInfoAdapterContract.Listener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The card width is worked out once here, so later calls to bind reuse it.
     */
    private val adapter = RecInfoAdapter(
        listener = listener,
        itemWidth = getItemWidth()
    )

    // Horizontal row that does not scroll; only the cards that fit are shown
    private val recInfoLayoutManager = object : LinearLayoutManager(itemView.context, HORIZONTAL, false) {
        override fun canScrollHorizontally() = false
    }

    private fun getGroupMarginPx() = itemView.context.resources.getDimensionPixelOffset(R.dimen.my_lib_rec_card_group_margin_lr)

    private fun getCardPaddingPx() = itemView.context.resources.getDimensionPixelOffset(R.dimen.my_lib_rec_card_item_padding_lr)

    private fun getItemWidth() = if (isTablet()) {
        // The padding is counted on both the left and the right of each tablet card.
        getTabletSizePx() + getCardPaddingPx() * 2
    } else {
        (WindowSizeHelper.maxWidth - getGroupMarginPx() * 2) / 3
    }

    private fun getTabletSizePx() = itemView.context.resources.getDimensionPixelOffset(R.dimen.my_lib_rec_card_tablet_size)

    private fun isTablet() = itemView.context.resources.getBoolean(R.bool.isTablet)

    // On tablets, keeps only as many items as fit across the screen width
    private fun limitToVisible(list: List<RecInfo>) = if (isTablet()) {
        // The count of cards that fit is capped at list.size so that slice stays in range; usable
        // width 1600 over card width 300 keeps 5 items, and an empty list stays empty.
        list.slice(0 until list.size.coerceAtMost((WindowSizeHelper.maxWidth - getGroupMarginPx() * 2) / (getTabletSizePx() + getCardPaddingPx() * 2)))
    } else {
        list
    }

    fun bind(recInfoList: List<RecInfo>) {
        binding.labelTitle.text = binding.root.context.getString(R.string.recommend_for_you)
        with(binding.recyclerView) {
            adapter = this@MyLibRecommendationViewHolder.adapter
            layoutManager = this@MyLibRecommendationViewHolder.recInfoLayoutManager
            setHasFixedSize(true)
        }
        adapter.setItems(limitToVisible(recInfoList))
    }

    companion object {
        fun create(view: ViewGroup, listener: RecInfoAdapterContract.Listener): MyLibRecommendationViewHolder {
            // attachToParent is false because the RecyclerView attaches the holder's view itself.
            return MyLibRecommendationBinding.inflate(LayoutInflater.from(view.context), view, false).let {
                MyLibRecommendationViewHolder(it, listener)
            }
        }
    }
}
