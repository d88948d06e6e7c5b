/*
 * Builds one action-dialog row that shows an album picture with a title and a content line, and
 * passes taps to the listener from InitData. createView stores the dialog and the inflated view in
 * actionDialog and actionView, and performAction and the text lookups then rely on those fields.
 * The picture is loaded only when the dialog has a context, but both texts are always set.
 */
package com.brivalor.ui.fragment.actiondialog.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brivalor.service.R as ServiceR
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.Album
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.brivalor.ui.util.DimensionUtils
import com.tortenia.brivalor.android.R

class AlbumActionItem(initdata: InitData) : ActionItem<AlbumActionItem>() {
    data class InitData(
            val album: Album = Album(),
            val size: Int,
            val title: String = "",
            val content: String = "",
            val onItemClickListener: ActionItem.ItemClickListener<AlbumActionItem>
    )

    /**
     * Mutable and read again on every tap, so replacing it changes the listener at once, while the
     * picture and texts change only on the next createView.
     */
    var initData: InitData = initdata

    override fun performAction() {
        initData.onItemClickListener.onItemClick(this, actionDialog)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup, dialog: ActionDialogFragment): View {
        val view: View

        actionDialog = dialog
        view = inflater.inflate(R.layout.item_action_dialog_photo_dark, container, false)
        actionView = view
        actionView.setOnClickListener { performAction() }

        // A fragment that is not attached has no context, so no load starts and the photo view
        // keeps whatever the layout gives it.
        dialog.context?.let {
            // A size of 160 uses the small placeholder, anything else the big one
            GlideImageLoader.factory.forContext(it).load(initData.album, initData.size).build()
                    .setPlaceholderResource(it, if (initData.size == 160) ServiceR.drawable.bg_default_image_small else ServiceR.drawable.bg_default_image_big)
                    .withBorder(it, ContextCompat.getColor(it, ServiceR.color.black_A05), DimensionUtils.dpToPxInt(1))
                    .loadInto(actionView.findViewById<ImageView>(R.id.view_photo))
        }

        actionView.findViewById<TextView>(R.id.view_text_title).text = initData.title
        actionView.findViewById<TextView>(R.id.view_text_content).text = initData.content

        return actionView
    }
}
