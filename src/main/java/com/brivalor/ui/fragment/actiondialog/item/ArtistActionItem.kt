/*
 * Builds an action-dialog row with an artist picture, a title and a content line on the regular
 * photo layout, and passes taps to the InitData listener. As in the album row, createView saves
 * the dialog and the view in the fields that performAction and the text lookups depend on.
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
import com.brivalor.service.`object`.Artist
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.brivalor.ui.util.DimensionUtils
import com.tortenia.brivalor.android.R

class ArtistActionItem(initdata: InitData) : ActionItem<ArtistActionItem>() {
    data class InitData(
            val artist: Artist = Artist(),
            val size: Int,
            val title: String = "",
            val content: String = "",
            val onItemClickListener: ActionItem.ItemClickListener<ArtistActionItem>
    )

    /**
     * Read when the row is tapped, so replacing it redirects clicks immediately but leaves the
     * shown view unchanged until createView runs again.
     */
    var initData: InitData = initdata

    override fun performAction() {
        initData.onItemClickListener.onItemClick(this, actionDialog)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup, dialog: ActionDialogFragment): View {
        val view: View

        actionDialog = dialog
        view = inflater.inflate(R.layout.item_action_dialog_photo, container, false)
        actionView = view
        actionView.setOnClickListener { performAction() }

        dialog.context?.let {
            // Unlike the album row, the placeholder here is always the small circle whatever size
            // is; size only goes to the load call.
            GlideImageLoader.factory.forContext(it).load(initData.artist, initData.size).build()
                    .setPlaceholderResource(it, ServiceR.drawable.bg_default_artist_circle_small)
                    .withPlaceholderSize(it, ContextCompat.getColor(it, ServiceR.color.black_A05), DimensionUtils.dpToPxInt(1))
                    .loadInto(actionView.findViewById<ImageView>(R.id.view_photo))
        }

        actionView.findViewById<TextView>(R.id.view_text_title).text = initData.title
        actionView.findViewById<TextView>(R.id.view_text_content).text = initData.content

        return actionView
    }
}
