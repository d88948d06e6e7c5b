/*
 * Fills the medium notice card from a HomeState.NoticeMedium: title, message, an optional image
 * and an optional action shown either as a filled button or as a link. The companion inflates the
 * binding without attaching it to the parent. bind sets every click listener again on each call.
 * Both action variants go to the listener's onItemClick, and close goes to onItemRemove.
 */
package com.brivalor.playnow.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.playnow.adapter.PlayNowAdapterListener
import app.home.HomeState
import com.brivalor.service.R
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.databinding.NoticeMediumBinding
import app.reminder.ButtonType

class ImageNoticeViewHolder(
    private val binding: NoticeMediumBinding,
    private val listener: PlayNowAdapterListener,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(view: ViewGroup, listener: PlayNowAdapterListener): ImageNoticeViewHolder {
            val inflater = LayoutInflater.from(view.context)
            val binding = NoticeMediumBinding.inflate(inflater, view, false)
            return ImageNoticeViewHolder(binding, listener)
        }
    }

    /**
     * Inside the nested apply the innermost receiver wins, so message, description, imgUrl and
     * actionButton resolve on notice.data. A data property named like a binding view would shadow
     * that view.
     */
    fun bind(notice: HomeState.NoticeMedium) {
        binding.apply {
            notice.data.apply {
                labelTitle.text = message
                labelMessage.text = description
                // With no action the whole button row is hidden, and buttonAction and buttonLink
                // keep whatever visibility a previous bind gave them.
                layoutButton.isGone = actionButton == null

                imgUrl?.let {
                    GlideImageLoader.Factory.forContext(viewImage.context).load(it).build()
                        .setPlaceholderResource(viewImage.context, R.drawable.bg_default_image_big)
                        .loadInto(viewImage)
                }
                // A recycled holder may still show the previous notice's picture, so a null URL
                // clears the image explicitly rather than leaving it as it was.
                if (imgUrl == null) {
                    viewImage.setImageDrawable(null)
                }

                val noticeAction = actionButton
                if (noticeAction != null) {
                    // Only ButtonType.BUTTON shows buttonAction. Every other type shows buttonLink
                    // with the title on labelLink, and both paths hide the other control.
                    if (noticeAction.buttonType == ButtonType.BUTTON) {
                        buttonAction.text = noticeAction.title
                        buttonAction.isVisible = true
                        buttonLink.isGone = true
                        buttonAction.setOnClickListener { onButtonClick(notice) }
                    } else {
                        labelLink.text = noticeAction.title
                        buttonAction.isGone = true
                        buttonLink.isVisible = true
                        buttonLink.setOnClickListener { onActionClick(notice) }
                    }
                }
                buttonClose.setOnClickListener { onCloseClick(notice) }
            }
        }
    }

    private fun onButtonClick(notice: HomeState.NoticeMedium) {
        // The whole notice is passed; its reminder data is read by the listener.
        listener.onItemClick(notice)
    }

    private fun onActionClick(notice: HomeState.NoticeMedium) {
        listener.onItemClick(notice)
    }

    private fun onCloseClick(notice: HomeState.NoticeMedium) {
        // Close passes the whole notice, the same object the listener receives on clicks.
        listener.onItemRemove(notice)
    }
}
