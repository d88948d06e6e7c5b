/*
 * Keeps a copy of chat sessions for a RecyclerView and chooses one of two row layouts per item.
 * getItemViewType tests each item's roomId against the injected UserInfo's expireTime and checks
 * whether hostDetail.label is empty, which gives four view types. onCreateViewHolder maps HOST and
 * SYSTEM to MineMessageViewHolder and GUEST and OTHER to ChatMessageViewHolder, and
 * onBindViewHolder passes the item and the listener on. The observer given to the constructor is
 * registered in init before the list is filled.
 */
package com.brivalor.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.`object`.LanriVexSession
import com.brivalor.service.`object`.UserInfo
import com.tortenia.brivalor.android.databinding.ItemChatMessageBinding
import com.tortenia.brivalor.android.databinding.MyChatMessageBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChatMessageListAdapter(
    messages: List<LanriVexSession>,
    private val style: Int,
    private val listener: ViewAttachListener?,
    itemsObserver: RecyclerView.AdapterDataObserver
) : RecyclerView.Adapter<ChatMessageViewHolder2>(), KoinComponent {

    private val chatRoom by inject<UserInfo>()

    /**
     * Holds its own copy, so later changes to the list passed to the constructor do not reach the
     * adapter.
     */
    private val messageList: MutableList<LanriVexSession> = mutableListOf()
    var selectedPosition: Int = 0

    init {
        registerAdapterDataObserver(itemsObserver)
        messageList.clear()
        messageList.addAll(messages)
    }

    /**
     * On an empty list this returns a new blank LanriVexSession instead of throwing. With items
     * present, an out-of-range position still throws.
     */
    fun getMessage(position: Int): LanriVexSession {
        return if (messageList.isEmpty()) {
            LanriVexSession()
        } else {
            messageList[position]
        }
    }

    fun getLastIndex(): Int {
        // Returns -1 when the list is empty.
        return messageList.lastIndex
    }
    fun isEmpty(): Boolean {
        return messageList.isEmpty()
    }

    override fun getItemId(position: Int): Long {
        // The id is the position, so an item's id shifts when a row before it is removed.
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return messageList.size
    }

    /**
     * Example: roomId equal to expireTime with label null gives TYPE_HOST, and with label "x"
     * gives TYPE_SYSTEM. A different roomId with label "x" gives TYPE_OTHER.
     */
    override fun getItemViewType(position: Int): Int {
        val item = messageList[position]
        // The current user's messages and others' messages each split by whether detail text is present
        return if (item.roomId == chatRoom.expireTime) {
            if (item.hostDetail.label.isNullOrEmpty()) ViewType.TYPE_HOST else ViewType.TYPE_SYSTEM
        } else {
            if (item.hostDetail.label.isNullOrEmpty()) ViewType.TYPE_GUEST else ViewType.TYPE_OTHER
        }
    }

    override fun onBindViewHolder(viewHolder: ChatMessageViewHolder2, position: Int) {
        val item = messageList[position]
        // A holder of any other ChatMessageViewHolder2 subclass matches neither branch and is left
        // unbound.
        when (viewHolder) {
            is MineMessageViewHolder -> viewHolder.bind(item, listener)
            is ChatMessageViewHolder -> viewHolder.bind(item, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatMessageViewHolder2 {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ViewType.TYPE_HOST, ViewType.TYPE_SYSTEM -> {
                val binding = MyChatMessageBinding.inflate(layoutInflater, parent, false)
                MineMessageViewHolder(binding, style)
            }
            ViewType.TYPE_GUEST, ViewType.TYPE_OTHER -> {
                val binding = ItemChatMessageBinding.inflate(layoutInflater, parent, false)
                ChatMessageViewHolder(binding, style)
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    fun removeMessageById(id: Long) {
        // Only the first matching id is removed. Returning right after removeAt stops the
        // iteration over the now-changed list. An unknown id changes nothing.
        messageList.forEachIndexed { index, lanriVexSession ->
            if (lanriVexSession.sessionId == id) {
                messageList.removeAt(index)
                notifyItemRemoved(index)
                return
            }
        }
    }

    fun replaceMessages(messages: List<LanriVexSession>?) {
        // A null argument leaves the list as it is. No notify call is made here, so the caller has
        // to signal the change to the RecyclerView.
        messages?.let {
            messageList.clear()
            messageList.addAll(it)
        }
    }

    object ViewType {
        const val TYPE_HOST = 0x00
        const val TYPE_GUEST = 0x01
        const val TYPE_SYSTEM = 0x02
        const val TYPE_OTHER = 0x03
    }

    object ItemKind {
        const val KIND_TEXT = 0x00
        const val KIND_IMAGE = 0x01
    }

    object DirectionKind {
        const val DIRECTION_LEFT = 0x00
        const val DIRECTION_RIGHT = 0x01
    }
}
