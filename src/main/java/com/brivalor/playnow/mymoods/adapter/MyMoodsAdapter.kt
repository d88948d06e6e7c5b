/*
 * Binds editable mood categories into a LoadMoreAdapter list that has one item view type and a
 * load-more row. Checkbox, item and switch callbacks from each holder arrive as adapter positions.
 * Those positions are looked up in items again before being forwarded to MyMoodsItemListener, so
 * the list must still hold that index when a callback fires. setItemTouchHelper must be called
 * before the first item is bound, because the lateinit helper is handed to every holder.
 */
package com.brivalor.playnow.mymoods.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.home.PlayNowEditableMoodCategory
import app.media.list.ItemViewHolder
import com.brivalor.playnow.mymoods.viewholder.MoodCategoryViewHolder
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import com.tortenia.brivalor.android.databinding.MihLoadmoreBinding

class MyMoodsAdapter(
    val items: MutableList<PlayNowEditableMoodCategory> = mutableListOf(),
    val listener: MyMoodsItemListener
) : LoadMoreAdapter(items) {

    companion object {
        const val VIEW_TYPE_ITEM = 101
    }

    /**
     * Reading this before setItemTouchHelper runs throws UninitializedPropertyAccessException,
     * which happens on the first onBindItemView.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper

    fun setItemTouchHelper(itemTouchHelper: ItemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper
    }

    override fun getCustomViewType(position: Int): Int {
        // The only branch is else, so every item maps to VIEW_TYPE_ITEM; indexing items still
        // throws for a position outside the list.
        return when (items[position]) {
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun onBindItemView(holder: RecyclerView.ViewHolder?, position: Int) {
        when (holder) {
            is MoodCategoryViewHolder -> {
                val item = items[position]
                // The three lambdas resolve the index at click time, not at bind time, so they
                // report whatever item sits at that position when the user taps.
                holder.bind(
                    item,
                    itemTouchHelper,
                    { index -> listener.onCheckBoxClicked(items[index]) },
                    { index -> listener.onItemClicked(items[index]) },
                    { index -> listener.onSwitchClicked(items[index]) }
                )
            }
            else -> {
                // Only MoodCategoryViewHolder is expected here, because createItemViewHolder
                // produces nothing else for item rows.
                throw IllegalArgumentException("Unknown view holder")
            }
        }
    }

    override fun onBindHeaderView(viewHolder: RecyclerView.ViewHolder, expanded: Boolean) {
        super.onBindHeaderView(viewHolder, expanded)
        (viewHolder as ItemViewHolder).setExpanded(expanded)
    }

    override fun createItemViewHolder(inflater: LayoutInflater?, group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The parent group must not be null; the !! throws NullPointerException otherwise.
            VIEW_TYPE_ITEM -> MoodCategoryViewHolder.create(group!!)
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun createLoadMoreViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(
            binding = MihLoadmoreBinding.inflate(inflater, parent, false),
            listener =
            object : ItemViewHolder.ClickListener {
                override fun onClick() {
                    // Tapping the load-more row hides it instead of requesting more items.
                    hideLoadMoreView()
                }
            }
        )
    }

    interface MyMoodsItemListener {
        fun onCheckBoxClicked(item: PlayNowEditableMoodCategory)
        fun onItemClicked(item: PlayNowEditableMoodCategory)
        fun onSwitchClicked(item: PlayNowEditableMoodCategory)
    }
}
