/*
 * Wraps a subclass's content rows in a RecyclerView adapter that can add one header row at the
 * top, one empty row when there is no content, and one trailing row. The trailing row is a footer
 * or a loading row, chosen by loadMoreEnabled. Each extra row is driven by an AdapterDelegate and
 * counts as present only when it is not a PlaceholderRecyclerItem. The final RecyclerView
 * overrides classify each position and route reserved view types to the matching delegate. All
 * other types go to the subclass's abstract hooks, with the header offset removed.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.tracklist.viewcontroller.recycler.item.PlaceholderRecyclerItem

abstract class HeaderFooterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Reserved view types sit at the top of the Int range; a subclass content type equal to
         * one of them would be routed to a state delegate instead of the content hooks.
         */
        const val VIEW_TYPE_CONTENT = Int.MAX_VALUE
        const val VIEW_TYPE_HEADER = Int.MAX_VALUE - 1
        const val VIEW_TYPE_FOOTER = Int.MAX_VALUE - 2
        const val VIEW_TYPE_EMPTY = Int.MAX_VALUE - 3
        const val VIEW_TYPE_LOADING = Int.MAX_VALUE - 4
    }


    /**
     * Example: header set, three content items, footer set and loadMoreEnabled false gives 1 + 3 +
     * 1 + 0 = 5; footer and loading share one trailing slot.
     */
    private fun computeItemCount(): Int {
        val headerCount = if (hasHeaderState()) 1 else 0
        val footerCount = if (hasFooterState() || hasLoadingState()) 1 else 0
        val emptyCount = if (hasEmptyState() && contentItemCount == 0) 1 else 0

        return headerCount + contentItemCount + footerCount + emptyCount
    }

    /**
     * With a header, adapter position 1 becomes content index 0.
     */
    private fun toDataPosition(position: Int): Int {
        return if (hasHeaderState()) position - 1 else position
    }

    private fun isContentPosition(position: Int): Boolean {
        return !isHeaderPosition(position) && !isEmptyPosition(position) && !isFooterPosition(position) && !isLoadingPosition(position) && contentItemCount > 0
    }

    private fun isEmptyPosition(position: Int): Boolean {
        return hasEmptyState() && position == 0 && contentItemCount == 0
    }

    private fun isFooterPosition(position: Int): Boolean {
        // The trailing slot is the last position, recomputed from the current states on each call,
        // and claimed only while content exists.
        return hasFooterState() && position == this.computeItemCount() - 1 && contentItemCount > 0

    }

    private fun isHeaderPosition(position: Int): Boolean {
        return hasHeaderState() && position == 0 && contentItemCount > 0
    }

    private fun isLoadingPosition(position: Int): Boolean {
        return hasLoadingState() && position == this.computeItemCount() - 1 && contentItemCount > 0
    }

    fun hasEmptyState(): Boolean {
        return emptyState !is PlaceholderRecyclerItem
    }

    fun hasFooterState(): Boolean {
        // Footer and loading exclude each other: loadMoreEnabled true selects the loading
        // delegate, false the footer delegate.
        return !loadMoreEnabled && footerState !is PlaceholderRecyclerItem
    }

    fun hasHeaderState(): Boolean {
        return headerState !is PlaceholderRecyclerItem
    }

    fun hasLoadingState(): Boolean {
        return loadMoreEnabled && loadingState !is PlaceholderRecyclerItem
    }

    /**
     * Private and never reassigned here, so VIEW_TYPE_CONTENT rows always use this placeholder
     * delegate.
     */
    private val contentState: AdapterDelegate = PlaceholderRecyclerItem()
    /**
     * Assigning a state or loadMoreEnabled issues no notify call by itself; RecyclerView sees the
     * change only after a notify such as refreshViewType.
     */
    var headerState: AdapterDelegate = PlaceholderRecyclerItem()
    var footerState: AdapterDelegate = PlaceholderRecyclerItem()
    var loadingState: AdapterDelegate = PlaceholderRecyclerItem()
    var emptyState: AdapterDelegate = PlaceholderRecyclerItem()
    var loadMoreEnabled: Boolean = false
    /**
     * Zero enables the empty row and stops header, footer and loading classification.
     */
    abstract val contentItemCount: Int

    /**
     * Notifies position 0 for header or empty and the last position for footer or loading, only
     * when that state is present; other view types are ignored.
     */
    fun refreshViewType(viewType: Int) {
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                if (hasHeaderState()) {
                    // todo: 確認更新到正確的位置
                    notifyItemChanged(0)
                }
            }

            VIEW_TYPE_EMPTY -> {
                if (hasEmptyState()) {
                    // todo: 確認更新到正確的位置
                    notifyItemChanged(0)
                }
            }

            VIEW_TYPE_FOOTER -> {
                if (hasFooterState()) {
                    // todo: 確認更新到正確的位置
                    notifyItemChanged(this.computeItemCount() - 1)
                }
            }

            VIEW_TYPE_LOADING -> {
                if (hasLoadingState()) {
                    // todo: 確認更新到正確的位置
                    notifyItemChanged(this.computeItemCount() - 1)
                }
            }

            else -> {}
        }
    }

    final override fun getItemCount(): Int {
        return computeItemCount()
    }

    abstract fun getContentViewType(position: Int): Int

    /**
     * Checks run as header, empty, footer, loading, then content, which asks the subclass using
     * the content index; a position matching none falls back to VIEW_TYPE_CONTENT.
     */
    final override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) {
            VIEW_TYPE_HEADER
        } else if (isEmptyPosition(position)) {
            VIEW_TYPE_EMPTY
        } else if (isFooterPosition(position)) {
            VIEW_TYPE_FOOTER
        } else if (isLoadingPosition(position)) {
            VIEW_TYPE_LOADING
        } else if (isContentPosition(position)) {
            getContentViewType(toDataPosition(position))

        } else {
            VIEW_TYPE_CONTENT
        }
    }

    abstract fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * State delegates receive the raw adapter position, while bindContentViewHolder receives the
     * position with the header offset removed.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER -> {
                this.headerState.onBindViewHolder(holder, position)
            }

            VIEW_TYPE_EMPTY -> {
                this.emptyState.onBindViewHolder(holder, position)
            }

            VIEW_TYPE_FOOTER -> {
                this.footerState.onBindViewHolder(holder, position)
            }

            VIEW_TYPE_LOADING -> {
                this.loadingState.onBindViewHolder(holder, position)
            }

            VIEW_TYPE_CONTENT -> {
                this.contentState.onBindViewHolder(holder, position)
            }

            else -> {
                bindContentViewHolder(holder, toDataPosition(position))
            }
        }
    }

    abstract fun createContentViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder

    /**
     * Any view type that is not reserved goes to createContentViewHolder with an inflater built
     * from the parent's context.
     */
    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                this.headerState.onCreateViewHolder(inflater, parent)
            }

            VIEW_TYPE_EMPTY -> {
                this.emptyState.onCreateViewHolder(inflater, parent)
            }

            VIEW_TYPE_FOOTER -> {
                this.footerState.onCreateViewHolder(inflater, parent)
            }

            VIEW_TYPE_LOADING -> {
                this.loadingState.onCreateViewHolder(inflater, parent)
            }

            VIEW_TYPE_CONTENT -> {
                this.contentState.onCreateViewHolder(inflater, parent)
            }

            else -> {
                createContentViewHolder(inflater, parent, viewType)
            }
        }
    }
}
