/*
 * Fills the same medium notice layout from a HomeState.NoticeMediumLocal, whose image is a
 * drawable resource rather than a URL. The action appears as a filled button for ButtonType.BUTTON
 * and as a link otherwise. Both variants call the listener's onItemLongClick, and close calls
 * onItemRemove.
 */
package com.brivalor.playnow.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.playnow.adapter.PlayNowAdapterListener
import app.home.HomeState
import com.tortenia.brivalor.android.databinding.NoticeMediumBinding
import app.reminder.ButtonType

class NoticeViewHolder(
    private val binding: NoticeMediumBinding,
    private val listener: PlayNowAdapterListener,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(view: ViewGroup, listener: PlayNowAdapterListener): NoticeViewHolder {
            val inflater = LayoutInflater.from(view.context)
            val binding = NoticeMediumBinding.inflate(inflater, view, false)
            return NoticeViewHolder(binding, listener)
        }
    }

    fun bind(notice: HomeState.NoticeMediumLocal) {
        binding.apply {
            // A resource id is always present, so every bind replaces the image and nothing from a
            // recycled card remains.
            viewImage.setImageResource(notice.imgRes)

            labelTitle.text = notice.title
            labelMessage.text = notice.description

            layoutButton.isGone = notice.action == null
            val action = notice.action
            if (action != null) {
                // When action is null, the row is hidden but the inner button and link keep their
                // previous visibility and click listeners.
                if (action.buttonType == ButtonType.BUTTON) {
                    buttonAction.text = action.title
                    buttonAction.isVisible = true
                    buttonLink.isGone = true
                    buttonAction.setOnClickListener { onButtonClick(notice) }
                } else {
                    labelLink.text = action.title
                    buttonAction.isGone = true
                    buttonLink.isVisible = true
                    buttonLink.setOnClickListener { onActionClick(notice) }
                }
            }
            buttonClose.setOnClickListener { onCloseClick(notice) }
        }
    }

    private fun onButtonClick(notice: HomeState.NoticeMediumLocal) {
        // A notice is one card, so it is passed as the item itself.
        listener.onItemLongClick(notice)
    }

    private fun onActionClick(notice: HomeState.NoticeMediumLocal) {
        // The link path calls the same listener method as the button, so the listener cannot tell
        // the two apart.
        listener.onItemLongClick(notice)
    }

    private fun onCloseClick(notice: HomeState.NoticeMediumLocal) {
        listener.onItemRemove(notice)
    }
}
