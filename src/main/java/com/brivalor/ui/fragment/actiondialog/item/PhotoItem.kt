/*
 * Dialog entry that shows an artist photo with a title and content line. createView inflates the
 * dark photo row and starts an image load when the dialog has a context. It then fills both texts
 * and sends clicks through performAction to the InitData listener.
 */
package com.brivalor.ui.fragment.actiondialog.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.Artist
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.brivalor.ui.util.DimensionUtils
import com.tortenia.brivalor.android.R

class PhotoItem(var initdata: InitData) : ActionItem<PhotoItem>() {
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup,
        dialog: ActionDialogFragment
    ): View {
        actionDialog = dialog
        actionView = inflater.inflate(R.layout.item_action_dialog_photo_dark, container, false)

        actionView.setOnClickListener { handleClick(this, it) }

        // With no context the image request is skipped and the photo view keeps its layout
        // default, but the texts are still set.
        dialog.context?.let {
            // The request uses initdata.size and sets a placeholder drawable, then applies
            // placeholder styling from a colour and 1 dp, which DimensionUtils converts to whole
            // pixels.
            val requestBuilder = GlideImageLoader.factory.forContext(it).loadArtist(initdata.artist, initdata.size).builder
                    .setPlaceholderResource(it, com.brivalor.service.R.drawable.bg_default_artist_circle_small_gray70)
                    .withPlaceholderSize(it, ContextCompat.getColor(it, com.brivalor.service.R.color.black_A05), DimensionUtils.dpToPxInt(1))
            requestBuilder.loadInto(actionView.findViewById<ImageView>(R.id.view_photo))
        }

        actionView.findViewById<TextView>(R.id.view_text_title).text = initdata.title
        actionView.findViewById<TextView>(R.id.view_text_content).text = initdata.content

        return actionView
    }

    override fun performAction() {
        initdata.onItemClickListener.onItemClick(this, actionDialog)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun handleClick(item: PhotoItem, view: View) {
        item.performAction()
    }

    /**
     * Only size and the listener have no defaults. An omitted artist becomes a fresh Artist(), and
     * omitted texts become empty strings.
     */
    data class InitData(
        val artist: Artist = Artist(),
        val size: Int,
        val title: String = "",
        val content: String = "",

        val onItemClickListener: ItemClickListener<PhotoItem>
    )
}
