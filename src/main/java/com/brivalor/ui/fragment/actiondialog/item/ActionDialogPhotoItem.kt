/*
 * Builds a clickable action-dialog row with an image loaded from a URL, a placeholder drawable, a
 * title and a content line, and forwards taps to the listener in InitData. imageShape picks
 * between two image-loading chains. createView must run first so that performAction has a dialog
 * to pass on.
 */
package com.brivalor.ui.fragment.actiondialog.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.tortenia.brivalor.android.AppResources

class ActionDialogPhotoItem(var initdata: InitData) : ActionItem<ActionDialogPhotoItem>() {

    /**
     * Values for InitData.imageShape. Only MODE_ALTERNATE is tested, so any other integer behaves
     * like MODE_DEFAULT.
     */
    companion object {
        const val MODE_DEFAULT = 0
        const val MODE_ALTERNATE = 1
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup, dialog: ActionDialogFragment): View {
        this.actionDialog = dialog

        actionView = inflater.inflate(AppResources.Layout2.item_action_dialog_photo, container, false)
        actionView.setOnClickListener { performAction() }

        // Without a context no image is requested, yet the title and content are still filled in.
        // The two branches differ only in the dontAnimate step, which is taken for MODE_ALTERNATE.
        dialog.context?.also { context ->
            if (initdata.imageShape == MODE_ALTERNATE)
                GlideImageLoader.factory
                    .forContext(context)
                    .load(initdata.imageUrl)
                    .build()
                    .setPlaceholderResource(context, initdata.defaultImageId)
                    .dontAnimate(context)
                    .loadInto(actionView.findViewById(AppResources.Id.view_photo))
            else
                GlideImageLoader.factory
                    .forContext(context)
                    .load(initdata.imageUrl)
                    .build()
                    .setPlaceholderResource(context, initdata.defaultImageId)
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
     * Every field except the listener has a default. A caller can pass only a listener and get
     * empty texts, no URL and the big default image as placeholder.
     */
    data class InitData(
            val imageUrl: String = "",
            val imageShape: Int = MODE_DEFAULT,
            val defaultImageId: Int = ResourceIds.Drawables.bg_default_image_big,
            val title: String = "",
            val content: String = "",
            val onItemClickListener: ItemClickListener<ActionDialogPhotoItem>
    )
}
