/*
 * Drives a chat message RecyclerView and its empty-state view through the ItemListView interface.
 * Callers first call createAdapter to build a ChatMessageListAdapter from a message list. They
 * then call bind to attach that adapter and a scroll listener to the views, and start to show the
 * messages. The inner scroll listener decides whether later list updates jump to the newest
 * message. The inner data observer is handed to the adapter and swaps the list and the empty view
 * as the adapter's content changes. Because the adapter and view references are nullable, most
 * methods do nothing or return defaults before createAdapter and bind, or after clearItems.
 */
package com.brivalor.ui.controller

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.`object`.LanriVexSession
import com.brivalor.service.controller.LanriVexLiveController
import com.brivalor.ui.KKApp
import com.brivalor.ui.adapter.ChatMessageListAdapter
import com.brivalor.ui.adapter.ViewAttachListener
import com.brivalor.ui.customUI.BRIVALORMessageView

class ChatListController : ItemListView {
    private var adapter: ChatMessageListAdapter?

    private var recyclerView: RecyclerView?
    private var emptyView: BRIVALORMessageView?

    private var autoScrollEnabled: Boolean
    /**
     * Kept from createAdapter so that start can show the same list.
     */
    private var chatRoom: List<LanriVexSession> = emptyList()
    /**
     * The scroll listener sets this on every scroll event and copies it into autoScrollEnabled
     * once scrolling stops. Both start true, so the first updates follow the newest message.
     */
    private var atBottom: Boolean

    private val emptyObserver: Lazy<EmptyStateObserver>
    private val scrollListener: Lazy<ScrollStateListener>

    init {
        adapter = null
        recyclerView = null
        emptyView = null

        autoScrollEnabled = true
        atBottom = true

        this.emptyObserver = lazy { EmptyStateObserver() }
        this.scrollListener = lazy { ScrollStateListener() }
    }

    /**
     * Only the adapter and view references are dropped. Until createAdapter and bind run again,
     * the other methods fall back to their defaults.
     */
    override fun clearItems() {
        adapter = null
        recyclerView = null
        emptyView = null
    }

    override fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return adapter?.itemCount ?: 0
    }

    override fun selectItemById(id: Long) {
        adapter?.removeMessageById(id)
    }

    override fun setTitle(message: String) {
        emptyView?.run {
            setEmptyConversionView(message)
        }
    }

    override fun getSelectedIndex(): Int {
        return adapter?.selectedPosition ?: 0
    }

    /**
     * The index is first stored as the adapter's selected position. Then 0 shows all channel
     * messages and 1 shows the DJ's messages; any other value changes only the selected position.
     * shouldAnimate is passed on as the forced auto-scroll flag.
     */
    override fun setItemChecked(selectTitle: Int, shouldAnimate: Boolean) {
        removeItemAt(selectTitle)

        when(selectTitle) {
            0 -> setItems(KKApp.channelController.messages, shouldAnimate)
            1 -> setItems(KKApp.channelController.getDjMessages(), shouldAnimate)
        }
    }

    override fun getItem(index: Int): LanriVexSession {
        // Never null. Without an adapter, a new empty LanriVexSession is returned.
        return adapter?.getMessage(index) ?: LanriVexSession()
    }

    /**
     * A null list does nothing at all. Otherwise the adapter's messages are replaced and redrawn.
     * The view then jumps to the newest message if the scroll is forced, or if the user was at the
     * bottom when scrolling last stopped.
     */
    override fun setItems(items: List<LanriVexSession>?, forceAutoScroll: Boolean) {
        items?.let {
            adapter?.apply {
                replaceMessages(it)
                notifyDataSetChanged()
            }

            if (forceAutoScroll || autoScrollEnabled) {
                scrollToTop()
            }
        }
    }

    override fun removeItemAt(index: Int) {
        adapter?.selectedPosition = index
    }

    /**
     * Scrolls to the adapter's last index, which is the bottom of the list given the stackFromEnd
     * set in bind. Without an adapter it goes to position 0.
     */
    override fun scrollToTop() {
        recyclerView?.apply {
            scrollToPosition(this@ChatListController.adapter?.getLastIndex() ?: 0)
        }
    }

    /**
     * This attaches whatever adapter createAdapter built, so it has to follow createAdapter or the
     * RecyclerView receives null. The cast expects the RecyclerView to already have a
     * LinearLayoutManager and throws otherwise.
     */
    fun bind(chatRecyclerView: RecyclerView, chatViewEmpty: BRIVALORMessageView): ChatListController {
        chatRecyclerView.apply {
            adapter = this@ChatListController.adapter
            (layoutManager as LinearLayoutManager).stackFromEnd = true

            addOnScrollListener(scrollListener.value)
        }

        this.recyclerView = chatRecyclerView
        this.emptyView = chatViewEmpty

        return this
    }

    /**
     * The lazily created empty-state observer is handed to the new adapter, and the list is kept
     * for start.
     */
    fun createAdapter(items: List<LanriVexSession>, selectedPosition: Int, listener: ViewAttachListener): ChatListController {
        chatRoom = items
        adapter = ChatMessageListAdapter(items, selectedPosition, listener, emptyObserver.value)

        return this
    }

    /**
     * Shows the chat room's messages, the newest in view.
     */
    fun start() {
        setItems(chatRoom, true)
    }

    /**
     * After the chat panel is laid out again, the newest message is brought back into view.
     */
    fun refreshLayout() {
        scrollToTop()
    }

    /**
     * The empty view takes the list's place and tells why there is no chat.
     */
    fun showError(message: String) {
        setTitle(message)
        recyclerView?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
    }

    /**
     * Jumps at once unless smooth is set, in which case the scroll is animated.
     */
    fun scrollTo(position: Int, smooth: Boolean) {
        recyclerView?.apply {
            if (smooth) smoothScrollToPosition(position) else scrollToPosition(position)
        }
    }

    fun getLastPosition(): Int = adapter?.getLastIndex() ?: 0

    /**
     * The actions the chat room's action sheet offers without the DJ voice switch: switching
     * between all and the DJ's messages, clearing them, and the topic while Listen With is on.
     */
    fun getActionCount(): Int = if (LanriVexLiveController.isLiveEnabled()) 3 else 2

    // Toggles between the list and the empty view depending on the adapter's content
    private inner class EmptyStateObserver : RecyclerView.AdapterDataObserver() {
        /**
         * Only whole-data-set change notifications, such as those setItems sends, reach this. A
         * null adapter leaves both views as they are.
         */
        override fun onChanged() {
            val isListEmpty = adapter?.isEmpty()

            when (isListEmpty) {
                true -> {
                    recyclerView?.visibility = View.GONE
                    emptyView?.visibility = View.VISIBLE
                }
                false -> {
                    recyclerView?.visibility = View.VISIBLE
                    emptyView?.visibility = View.GONE
                }
                null -> return
            }
        }
    }

    // Keeps auto-scrolling enabled only while the user rests at the bottom of the list
    private inner class ScrollStateListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // True only when the list cannot scroll further down and this scroll moved toward the
            // end. A scroll upward, or one with a dy of 0, clears it.
            atBottom = !recyclerView.canScrollVertically(1) && (dy > 0)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Auto-scroll is decided once scrolling settles. After the user scrolls up and stops,
            // atBottom is false, so later non-forced setItems calls keep the position until the
            // user scrolls back down to the end.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                autoScrollEnabled = atBottom
            }
        }
    }
}
