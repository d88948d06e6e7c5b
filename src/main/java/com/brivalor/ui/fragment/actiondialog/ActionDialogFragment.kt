/*
 * Shows an ActionDialogBuilder's rows as a dialog and provides ready-made fan club menus.
 * onCreateView clears the window's background and title, inflates the layout, and asks each item
 * in items for a view, which it adds to layoutContainer in list order. If the constructor flag is
 * set, it then paints that container gray. items must be filled before the view is created,
 * because only the items present at that moment get views. The companion factories build their
 * menus from plain text rows. Each row's listener, made by dismissThen, dismisses the dialog and
 * then calls the caller's handler.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import actiontype.ActionDialogType
import com.brivalor.service.ResourceIds
import com.brivalor.ui.customUI.BaseDialogFragment
import com.brivalor.ui.fragment.actiondialog.item.ActionItem
import com.brivalor.ui.fragment.actiondialog.item.ActionItem.ItemClickListener
import com.brivalor.ui.fragment.actiondialog.item.TitleActionItem
import com.brivalor.ui.util.ColorHelper
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.ActionDialogBinding
import v4.Author
import v4.CommentsInfo
import v4.FanClubPostInfo

/**
 * grayBackground comes from ActionDialogBuilder.build() and is read only in onCreateView.
 */
class ActionDialogFragment(private val grayBackground: Boolean = false) : BaseDialogFragment() {

    lateinit var binding: ActionDialogBinding
    /**
     * build() fills this list with the builder's items.
     */
    val items = ArrayList<ActionItem<*>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Makes the window background transparent and removes the title, so only the inflated
        // layout is drawn.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The binding has to be assigned here, before the loop below uses binding.layoutContainer.
        binding = DataBindingUtil.inflate(inflater, AppResources.Layout2.layout_action_dialog, container, true)

        // Each item creates its own view from the inflater, the container and this fragment.
        // Because views are added in list order, the builder's call order becomes the display
        // order.
        items.forEach { binding.layoutContainer.addView(it.createView(inflater, binding.layoutContainer, this)) }

        if (grayBackground) {
            // The color is set on the container holding all rows, not on individual rows.
            binding.layoutContainer.setBackgroundColor(ColorHelper.parseColorResource(ResourceIds.ColorRes.brivalor_gray95))
        }

        binding.root.requestLayout()
        return binding.root
    }

    companion object {
        /**
         * Where a fan club post's image comes from: the photo library or the camera.
         */
        fun create(context: Context, titleId: Int, galleryListener: () -> Unit, cameraListener: () -> Unit): ActionDialogFragment =
            ActionDialogBuilder()
                .addTitle(context.getString(titleId))
                .addTextItem(context.getString(R.string.fan_club_edit_post_gallery), dismissThen(galleryListener))
                .addTextItem(context.getString(R.string.fan_club_edit_post_camera), dismissThen(cameraListener))
                .build()

        /**
         * A fan club comment's menu: the user's own comment can be deleted, another member's
         * reported or its writer blocked.
         */
        fun newCommentActions(
            activity: Context,
            comment: CommentsInfo,
            reportHandler: (String) -> Unit,
            blockHandler: (Author) -> Unit,
            deleteHandler: (String) -> Unit,
        ): ActionDialogFragment {
            // A user's own comment gets a single delete row. Any other comment gets report and
            // block, in that order.
            val builder = ActionDialogBuilder()
            if (comment.isMine) {
                // The delete and report handlers receive the comment's id, while the block handler
                // receives its author.
                builder.addTextItem(activity.getString(R.string.delete), dismissThen { deleteHandler(comment.commentId) })
            } else {
                builder.addTextItem(activity.getString(R.string.fan_club_action_report), dismissThen { reportHandler(comment.commentId) })
                builder.addTextItem(activity.getString(R.string.alert_block_user), dismissThen { blockHandler(comment.author) })
            }
            return builder.build()
        }

        /**
         * A fan club post's menu: share the club, then delete for the user's own post, or report
         * and block for another member's.
         */
        fun newPostActions(
            activity: Context,
            post: FanClubPostInfo,
            type: ActionDialogType,
            shareAction: (String) -> Unit,
            reportAction: (String) -> Unit,
            blockAction: (Author) -> Unit,
            deleteAction: (String) -> Unit,
        ): ActionDialogFragment {
            // The share row is always first and passes the post's artist id. The rows added below
            // depend on post.isMine.
            val builder = ActionDialogBuilder()
                .addTextItem(activity.getString(R.string.share), dismissThen { shareAction(post.artist.id) })
            if (post.isMine) {
                builder.addTextItem(activity.getString(R.string.delete), dismissThen { deleteAction(post.postId) })
            } else {
                builder.addTextItem(activity.getString(R.string.fan_club_action_report), dismissThen { reportAction(post.postId) })
                builder.addTextItem(activity.getString(R.string.alert_block_user), dismissThen { blockAction(post.author) })
            }
            return builder.build()
        }

        /**
         * Builds a listener that ignores the clicked item, dismisses the dialog, and then runs the
         * action. Because dismissal comes first, the dialog is already dismissed even if the
         * action throws.
         */
        private fun dismissThen(action: () -> Unit) = ItemClickListener<TitleActionItem> { _, dialog ->
            dialog.dismiss()
            action()
        }
    }
}
