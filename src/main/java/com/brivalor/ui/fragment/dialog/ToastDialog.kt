/*
 * Shows a borderless dialog on a transparent background, styled as a toast, and dismisses it two
 * seconds after each show. It can show an optional icon on the left. The title is a formatted
 * string resource, given an empty argument and rendered as HTML. The timed dismissal is skipped if
 * the owning activity is no longer alive.
 */
package com.brivalor.ui.fragment.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.brivalor.service.ResourceIds
import com.brivalor.ui.util.UiHelper
import com.tortenia.brivalor.android.AppResources

class ToastDialog(
        private val context: Context,
        private val titleId: Int
) : Dialog(context, AppResources.StyleIds.ToastDialog) {

    /**
     * -1 means no icon. Call setIconResId before the first show, because onCreate picks the layout
     * only once.
     */
    private var iconResId = -1
    private val handler = Handler()
    private val dismissRunnable = Runnable { dismissFromRunnable(this) }

    private fun dismissFromRunnable(dialog: ToastDialog) {
        dialog.dismissIfActive()
    }

    private fun dismissIfActive() {
        if (context == null) {
            return
        }
        // When the activity is not alive, the timer leaves the dialog alone instead of dismissing
        // it.
        if (
            context is Activity &&
            !UiHelper.isActivityAlive(context as Activity?)
        ) {
            return
        }
        dismiss()
    }

    private fun hasIcon(): Boolean {
        return iconResId != -1
    }

    private fun showIconLayout() {
        setContentView(AppResources.Layout2.layout_gpt_toast_with_icon_left)
        val imageView = findViewById<ImageView>(AppResources.Id.view_icon)
        imageView?.setImageResource(iconResId)
    }

    private fun showPlainLayout() {
        setContentView(AppResources.Layout2.layout_gpt_toast_without_icon)
    }

    fun setIconResId(iconResId: Int): ToastDialog {
        this.iconResId = iconResId
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(ResourceIds.ColorRes.transparent)
        setCancelable(true)
        if (hasIcon()) {
            showIconLayout()
        } else {
            showPlainLayout()
        }
        findViewById<TextView>(AppResources.Id.label_title)?.let {
            it.text = Html.fromHtml(String.format(context.getString(titleId), ""))
        }
    }

    override fun show() {
        super.show()
        // Removing the pending runnable first restarts the two-second timer on a repeated show, so
        // only one dismissal is queued.
        handler.removeCallbacks(dismissRunnable)
        handler.postDelayed(dismissRunnable, 2000)
    }
}
