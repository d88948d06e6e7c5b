/*
 * Binds another participant's message into the ItemChatMessageBinding layout. It points the base
 * holder's view fields at that layout, picks a background and a display name, and then calls
 * super.bind. Active items get the host background. The name becomes the reply_you string
 * formatted with hostName when the host user's id equals the injected UserInfo's expireTime;
 * otherwise it is hostName.
 */
package com.brivalor.ui.adapter

import com.brivalor.service.`object`.LanriVexSession
import com.brivalor.service.`object`.UserInfo
import com.tortenia.brivalor.android.databinding.ItemChatMessageBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChatMessageViewHolder(
    private val binding: ItemChatMessageBinding,
    style: Int
) : ChatMessageViewHolder2(binding.root, style), KoinComponent {
    private val chatRoom by inject<UserInfo>()

    override fun bind(item: LanriVexSession, listener: ViewAttachListener?) {
        // 設置 internal view objects
        photoView = binding.viewPhoto
        badgeView = binding.viewVip
        titleView = binding.labelName
        timeView = binding.labelTime
        bubbleView = binding.layoutMessage
        contentView = binding.labelMessage
        // 設置與樣式關聯的參數
        backgroundRes = when (item.active) {
            true -> com.tortenia.brivalor.android.R.drawable.bg_chatroom_msg_host
            false -> com.tortenia.brivalor.android.R.drawable.bg_chatroom_msg_normal
        }
        displayName = when (item.active) {
            // hasHost is checked first, so hostUser is read only when the item has a host.
            true -> if (item.hasHost() && item.hostUser.userId == chatRoom.expireTime) {
                val id = com.brivalor.service.R.string.reply_you
                binding.root.context.getString(id).format(item.hostName)
            } else {
                item.hostName
            }
            false -> item.hostName
        }
        // Runs last so that the base bind sees every field set above.
        super.bind(item, listener)
    }
}
