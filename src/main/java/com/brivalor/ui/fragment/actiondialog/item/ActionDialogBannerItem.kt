/*
 * Builds one clickable row for an action dialog: a podcast image with a thin dark border, a title
 * and a content line. Taps go to the listener supplied in InitData. createView must run before
 * performAction, because it stores the dialog that performAction passes on.
 */
package com.brivalor.ui.fragment.actiondialog.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.brivalor.ui.util.DimensionUtils
import com.tortenia.brivalor.android.AppResources

class ActionDialogBannerItem(private var initData: InitData) : ActionItem<ActionDialogBannerItem>() {

    /**
     * Inflates the row without attaching it, so the container only supplies layout params. When
     * the dialog has no context the image load is skipped, but the title and content are still
     * set.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup, dialog: ActionDialogFragment): View {
        this.actionDialog = dialog

        actionView = inflater.inflate(AppResources.Layout2.item_action_dialog_photo, container, false)
        actionView.setOnClickListener { performAction() }

        dialog.context?.also { context ->
            GlideImageLoader.factory
                    .forContext(context)
                    .loadPodcast(initData.id, initData.image)
                    .build()
                    .setPlaceholderResource(context, ResourceIds.Drawables.bg_default_image_small)
                    .withBorder(context, ContextCompat.getColor(context, ResourceIds.ColorRes.black_A05), DimensionUtils.dpToPxInt(1))
                    .loadInto(actionView.findViewById(AppResources.Id.view_photo))
        }

        actionView.findViewById<TextView>(AppResources.Id.view_text_title).text = initData.title
        actionView.findViewById<TextView>(AppResources.Id.view_text_content).text = initData.content

        return actionView
    }

    override fun performAction() {
        // actionDialog is the value stored by createView, and both a tap on the row and a direct
        // call reach the same listener.
        initData.onItemClickListener.onItemClick(this, actionDialog)
    }

    data class InitData(
            val id: String = "",
            val title: String = "",
            val content: String = "",
            val image: String = "",
            val onItemClickListener: ItemClickListener<ActionDialogBannerItem>
    )
}
