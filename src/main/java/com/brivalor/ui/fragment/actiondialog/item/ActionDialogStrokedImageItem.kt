/*
 * Builds a clickable action-dialog row whose URL image gets a stroke of configurable colour and
 * width, next to a title and a content line, and forwards taps to the listener in InitData. The
 * stroke width arrives in dp and is converted to pixels once, before either loading chain runs.
 * createView has to run before performAction, which passes on the dialog stored there.
 */
package com.brivalor.ui.fragment.actiondialog.item

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.brivalor.ui.util.DimensionUtils
import com.tortenia.brivalor.android.AppResources

class ActionDialogStrokedImageItem(var initdata: InitData) : ActionItem<ActionDialogStrokedImageItem>() {

    companion object {
        const val MODE_DEFAULT = 0
        const val MODE_ALTERNATE = 1
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup, dialog: ActionDialogFragment): View {
        this.actionDialog = dialog

        // Uses the same layout and view ids as the photo and banner items, so the same photo,
        // title and content views are filled here.
        actionView = inflater.inflate(AppResources.Layout2.item_action_dialog_photo, container, false)
        actionView.setOnClickListener { performAction() }

        dialog.context?.also { context ->
            val borderWidthPx = DimensionUtils.dpToPxInt(initdata.strokeWidthDp)
            // Only MODE_ALTERNATE goes through withPlaceholderSize. Every other imageShape value
            // uses withBorder, and both get the same colour and width.
            if (initdata.imageShape == MODE_ALTERNATE)
                GlideImageLoader.factory
                        .forContext(context)
                        .load(initdata.imageUrl)
                        .build()
                        .setPlaceholderResource(context, initdata.defaultImageId)
                        .withPlaceholderSize(context, initdata.strokeColor, borderWidthPx)
                        .loadInto(actionView.findViewById(AppResources.Id.view_photo))
            else
                GlideImageLoader.factory
                        .forContext(context)
                        .load(initdata.imageUrl)
                        .build()
                        .setPlaceholderResource(context, initdata.defaultImageId)
                        .withBorder(context, initdata.strokeColor, borderWidthPx)
                        .loadInto(actionView.findViewById(AppResources.Id.view_photo))
        }

        actionView.findViewById<TextView>(AppResources.Id.view_text_title).text = initdata.title
        actionView.findViewById<TextView>(AppResources.Id.view_text_content).text = initdata.content

        return actionView
    }

    override fun performAction() {
        initdata.onItemClickListener.onItemClick(this, actionDialog)
    }

    /**
     * Defaults give a white 1 dp stroke, the big default placeholder, empty texts and
     * MODE_DEFAULT, so only the listener must be supplied.
     */
    data class InitData(
            val imageUrl: String = "",
            val imageShape: Int = MODE_DEFAULT,
            val defaultImageId: Int = ResourceIds.Drawables.bg_default_image_big,
            val strokeColor: Int = Color.WHITE,
            val strokeWidthDp: Int = 1,
            val title: String = "",
            val content: String = "",
            val onItemClickListener: ItemClickListener<ActionDialogStrokedImageItem>
    )
}
