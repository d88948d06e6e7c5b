/*
 * Binds the user's own message: it points the base holder's view fields at the generated binding,
 * sets the mine bubble background and the display name, then lets the base bind fill the views.
 */
package com.brivalor.ui.adapter

import com.brivalor.service.`object`.LanriVexSession
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.MyChatMessageBinding

class MineMessageViewHolder(private val binding: MyChatMessageBinding,
                            mode: Int) : ChatMessageViewHolder2(binding.root, mode) {

    override fun bind(message: LanriVexSession, listener: ViewAttachListener?) = binding.run {
        photoView = viewPhoto
        badgeView = viewVip
        titleView = labelName
        timeView = labelTime
        bubbleView = layoutMessage
        contentView = labelMessage
        backgroundRes = R.drawable.bg_chatroom_msg_mine
        // With a host, the reply_to format wraps the host user's nickname; otherwise the plain
        // host name is used.
        displayName =
                if (message.hasHost())
                    itemView.context.getString(com.brivalor.service.R.string.reply_to).format(message.hostUser.nickname)
                else
                    message.hostName
        // Must stay last, since the base bind reads the fields set above.
        super.bind(message, listener)
    }
}
