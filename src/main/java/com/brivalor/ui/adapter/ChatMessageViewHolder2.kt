/*
 * Binds a chat session record to a message row whose views sit in nullable fields that a subclass
 * fills before calling bind; a field left null is skipped. bind sets the bubble background, the
 * name and its colour, the end badge, a time or invite code, and either a host photo or a status
 * text. Long clicks and photo clicks are passed to a ViewAttachListener through the companion
 * helpers.
 */
package com.brivalor.ui.adapter

import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.library.utils.DateFormatter
import com.brivalor.service.R
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.LanriVexSession

open class ChatMessageViewHolder2(view: View, mode: Int) : RecyclerView.ViewHolder(view) {
    var photoView: ImageView? = null
    var badgeView: ImageView? = null
    var titleView: TextView? = null
    var timeView: TextView? = null
    var contentView: TextView? = null
    var bubbleView: View? = null
    var backgroundRes: Int? = null
    /**
     * Keeps only the night bits of uiMode, so in dark theme this equals
     * Configuration.UI_MODE_NIGHT_YES.
     */
    val themeMode: Int = view.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    val textColor: Int
    var displayName = ""

    init {
        // Black text only for mode 0 outside night mode, white otherwise
        textColor = if (themeMode == Configuration.UI_MODE_NIGHT_YES && mode == 0) Color.WHITE
        else if (mode == 0) Color.BLACK else Color.WHITE
        view.tag = view
    }

    open fun bind(message: LanriVexSession, listener: ViewAttachListener?) {
        backgroundRes?.let { bubbleView?.setBackgroundResource(backgroundRes!!)  }

        bubbleView?.setOnLongClickListener { handleLongClick(listener, this@ChatMessageViewHolder2, it) }
        titleView?.text = displayName
        titleView?.setTextColor(textColor)
        badgeView?.visibility = if (message.ended) View.VISIBLE else View.GONE
        // A positive elapsedMillis is shown as a formatted time; zero or a negative value falls
        // back to the invite code.
        timeView?.text =
                if (message.elapsedMillis > 0L)
 itemView.context.run { DateFormatter.formatSmart(this, message.elapsedMillis) }
                else message.inviteCode
        val photoId = message.hostDetail.code
        // With a host photo code the text is cleared and the photo shown; otherwise only the
        // status text is set, and photoView is left as it was.
        if (!photoId.isNullOrEmpty()) {
            contentView?.text = null
            photoView?.let {
                it.visibility = View.VISIBLE
                it.setOnClickListener { handleClick(listener, it) }
                // The loader runs unless the view's plain tag already equals photoId; the code
                // itself is stored under the view's id as key.
                if ((it.tag == null) || (photoId != it.tag)) {
                    it.setTag(it.id, photoId)
                    GlideImageLoader.factory.forContext(itemView.context)
                            .loadUrl(message.hostDetail.imageUrl)
                            .builder
                            .setPlaceholderResource(itemView.context, R.drawable.bg_default_image_big)
                            .loadInto(it)
                }
            }
        } else contentView?.text = message.statusText
    }

    companion object {
        private fun handleLongClick(listener: ViewAttachListener?, holder: ChatMessageViewHolder2, view: View): Boolean {
            listener?.run {
                // The row position goes into the pressed view's tag so the listener can read it
                // from the view alone.
                view.tag = holder.adapterPosition
                listener.onViewAttached(view)
            }
            // Returning false leaves the long click unconsumed.
            return false
        }

        private fun handleClick(listener: ViewAttachListener?, view: View) {
            listener?.onViewDetached(view)
        }
    }
}
