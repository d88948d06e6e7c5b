/*
 * Builds an action dialog row that shows an album image with a title and a content line, and
 * passes taps to the listener in InitData. createView stores the dialog and the inflated view,
 * wires the click, starts an image request through GlideImageLoader and fills both text fields.
 * performAction hands the item and its dialog to the listener. The image request is made only when
 * the dialog has a context.
 */
package com.brivalor.ui.fragment.actiondialog.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brivalor.service.ResourceIds
import com.brivalor.service.`object`.Album
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.brivalor.ui.util.DimensionUtils

class PhotoActionItem(var initdata: InitData) : ActionItem<PhotoActionItem>() {

    data class InitData(
        val album: Album = Album(),
        val size: Int,
        val title: String = "",
        val content: String = "",
        val onItemClickListener: ItemClickListener<PhotoActionItem>,
    )

    override fun createView(inflater: LayoutInflater, container: ViewGroup, dialog: ActionDialogFragment): View {

        actionDialog = dialog
        actionView = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.item_action_dialog_photo, container, false)

        actionView.setOnClickListener { onItemClicked(this, it) }
        /**
         * With no context the image load is skipped and the photo view is left untouched, but the
         * title and content below are still filled.
         */
        dialog.context?.let {
            val requestBuilder = GlideImageLoader.factory.forContext(it)
                .load(initdata.album, initdata.size)
                .builder
                .setPlaceholderResource(it, if (initdata.size == 160) ResourceIds.Drawables.bg_default_image_small else ResourceIds.Drawables.bg_default_image_big)
                .withBorder(
                    it,
                    ContextCompat.getColor(it, ResourceIds.ColorRes.black_A05),
                    DimensionUtils.dpToPxInt(1))
            // The finished request is applied to the photo view inside this row, so it depends on
            // the inflate above.
            requestBuilder.loadInto(actionView.findViewById(com.tortenia.brivalor.android.AppResources.Id.view_photo))
        }

        (actionView.findViewById(com.tortenia.brivalor.android.AppResources.Id.view_text_title) as TextView).let {
            it.text = initdata.title
        }

        (actionView.findViewById(com.tortenia.brivalor.android.AppResources.Id.view_text_content) as TextView).let {
            it.text = initdata.content
        }

        return actionView
    }

    override fun performAction() {
        initdata.onItemClickListener.onItemClick(this, actionDialog)
    }

    private fun onItemClicked(item: PhotoActionItem, view: View) {
        item.performAction()
    }

}
