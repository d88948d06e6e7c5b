/*
 * Shows a card group as a horizontally scrolling row with a title, a more button and impression
 * reporting. The three maps are shared with other holders: lastPositionMap and lastOffsetMap are
 * keyed by the outer position recorded at bind, so ScrollPositionListener saves the row's scroll
 * under that key and the next bind of that position restores it, while impressionObservers is
 * keyed by groupIndex. release disables the impression tracker.
 */
package com.brivalor.discover.v5.viewholder

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.card.CardGroupInfo
import com.brivalor.discover.v5.adapter.DiscoverCardAdapter
import com.brivalor.ui.util.VisibleItemTracker
import com.tortenia.brivalor.android.databinding.MihGroupCardBinding
import listeners.GroupItemListener

class GroupCardViewHolder private constructor(
    private val binding: MihGroupCardBinding,
    val lastPositionMap: SparseIntArray,
    val lastOffsetMap: SparseIntArray,
    private val impressionObservers: SparseArrayCompat<VisibleItemTracker>,
    val listener: GroupItemListener
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter = DiscoverCardAdapter(listener = listener)
    private val impressionTracker: VisibleItemTracker

    /**
     * adapter position taken at bind time
     */
    private var position: Int = 0

    init {
        with(binding.rvMihDjsGrid) {
            val lm = LinearLayoutManager(
                itemView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            layoutManager = lm
            impressionTracker = VisibleItemTracker(lm)

            isNestedScrollingEnabled = false
            adapter = this@GroupCardViewHolder.adapter
            // Both listeners watch the same inner list: one saves the scroll position for
            // restoring, the other reports which items became visible.
            addOnScrollListener(ScrollPositionListener(this, this@GroupCardViewHolder))
            addOnScrollListener(impressionTracker)
        }
    }

    private fun View.setVisibleIfNotEmpty(text: String?) {
        visibility = if (text == null || text == "") View.GONE else View.VISIBLE
    }

    fun release() {
        impressionTracker.disable()
    }

    fun bind(cardGroupInfo: CardGroupInfo, groupIndex: Int) {
        position = adapterPosition

        binding.tvTitle.setVisibleIfNotEmpty(cardGroupInfo.header)
        binding.ivMore.setVisibleIfNotEmpty(cardGroupInfo.moreUri)
        binding.tvTitle.text = cardGroupInfo.header

        binding.ivMore.setOnClickListener {
            // Uses the outer position captured at bind, not the adapter position at click time.
            listener.onTagClicked(cardGroupInfo.moreUri, position)
        }
        adapter.setCardGroup(cardGroupInfo, groupIndex)
        // After the refresh the row is scrolled back to its saved item and offset; SparseIntArray
        // returns 0 for a missing key, so a position with nothing saved starts at item 0 with
        // offset 0.
        adapter.notifyDataSetChanged()
        (binding.rvMihDjsGrid.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            lastPositionMap[position],
            lastOffsetMap[position]
        )
        itemView.tag = cardGroupInfo.cardList.first().contentType
        //changing groupIndex set listener
        impressionTracker.listener = CardImpressionListener(cardGroupInfo, this, groupIndex)
        // Putting under groupIndex replaces any tracker stored earlier for that group.
        impressionObservers.put(groupIndex, impressionTracker)
    }

    /**
     * Remembers the first visible item and its offset so the row can be restored on rebind.
     */
    class ScrollPositionListener(
        private val listView: RecyclerView,
        private val holder: GroupCardViewHolder
    ) : RecyclerView.OnScrollListener() {
        /**
         * On each scroll state change, saves the first visible item and its offset under the
         * holder's bound position. If no view is found for that item, as when the row is empty and
         * the position is NO_POSITION, it returns without saving either value. The offset is the
         * view's x minus the right padding: a first view at x -40 with paddingRight 16 saves -56.
         * listView and recyclerView are the same list, since the holder passes its own inner
         * RecyclerView.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            (listView.layoutManager as LinearLayoutManager).also { linearLayoutManager ->
                val firstVisibleView =
                    linearLayoutManager.findFirstVisibleItemPosition().let { position ->
                        (listView.layoutManager as LinearLayoutManager).findViewByPosition(
                            position
                        )?.also {
                            holder.lastPositionMap.put(
                                holder.position,
                                position
                            )
                        }
                    } ?: return
                holder.lastOffsetMap.put(
                    holder.position,
                    firstVisibleView.x.toInt() - recyclerView.paddingRight
                )
            }
        }
    }

    class CardImpressionListener(
        private val cardGroupInfo: CardGroupInfo,
        private val holder: GroupCardViewHolder,
        private val groupIndex: Int
    ) : VisibleItemTracker.ImpressionCallback {
        /**
         * index goes straight into cardList, and only playable cards are reported, together with
         * the group index and the group's formatType.
         */
        override fun onItemVisible(index: Int) {
            val card = cardGroupInfo.cardList[index]
            if (card.isPlayable()) {
                holder.listener.onCardSelected(
                    card,
                    groupIndex,
                    index,
                    cardGroupInfo.formatType
                )
            }
        }

    }


    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            lastPositionMap: SparseIntArray,
            lastOffsetMap: SparseIntArray,
            impressionObservers: SparseArrayCompat<VisibleItemTracker>,
            listener: GroupItemListener
        ): GroupCardViewHolder {
            val binding = MihGroupCardBinding.inflate(inflater, parent, false)
            return GroupCardViewHolder(
                binding,
                lastPositionMap,
                lastOffsetMap,
                impressionObservers,
                listener
            )
        }
    }
}
