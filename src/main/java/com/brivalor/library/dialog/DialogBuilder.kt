package com.brivalor.library.dialog

import android.graphics.drawable.Drawable
import android.view.View

/**
 * An alert dialog queued through KKApp.dialogQueue and shown by KKDialogFragment. AlertBuilder
 * makes it; the id given to the builder is the dialog type that the queue tracks.
 */
class DialogBuilder(dialogType: Int) : DialogObjectBase<DialogBuilder.AlertBuilder>(dialogType) {

    /**
     * The set* calls are chained forms of the Builder setters. setWindowAnimation keeps the style
     * in titleResId, which KKDialogFragment applies as the window animation.
     */
    class AlertBuilder(dialogType: Int) : DialogObjectBase.Builder<AlertBuilder>(dialogType) {

        fun setTitle(title: CharSequence?): AlertBuilder = title(title)

        fun setMessage(message: CharSequence?): AlertBuilder = message(message)

        fun setPositiveButton(text: CharSequence?, callback: DialogManager.ClickCallback?): AlertBuilder =
            positive(text, callback)

        fun setNegativeButton(text: CharSequence?, callback: DialogManager.ClickCallback?): AlertBuilder =
            negative(text, callback)

        fun setNeutralButton(text: CharSequence?, callback: DialogManager.ClickCallback?): AlertBuilder =
            neutral(text, callback)

        fun setSingleChoiceItems(
            items: Array<CharSequence>?,
            checkedItem: Int,
            callback: DialogManager.ClickCallback?,
        ): AlertBuilder = items(items, checkedItem, callback)

        fun setTheme(theme: Int): AlertBuilder = theme(theme)

        fun setCustomView(view: View?): AlertBuilder = customView(view)

        fun setIcon(icon: Drawable?): AlertBuilder = icon(icon)

        fun setIconResId(iconResId: Int?): AlertBuilder = iconResId(iconResId)

        fun setWidth(width: Int): AlertBuilder = width(width)

        fun setHeight(height: Int): AlertBuilder = height(height)

        fun setFullScreen(fullscreen: Boolean): AlertBuilder = fullscreen(fullscreen)

        fun setWindowAnimation(style: Int): AlertBuilder = titleResId(style)

        fun setCancelable(cancelable: Boolean): AlertBuilder = cancelable(cancelable)

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): AlertBuilder =
            canceledOnTouchOutside(canceledOnTouchOutside)

        fun setAutoDismiss(autoDismiss: Boolean): AlertBuilder = autoDismiss(autoDismiss)

        fun setCancelListener(listener: DialogManager.CancelCallback?): AlertBuilder = listener(listener)

        fun setOnDismissCallback(callback: DialogManager.DismissCallback?): AlertBuilder = callback(callback)

        fun setPriority(priority: DialogObjectBase.Priority): AlertBuilder = priority(priority)

        fun setFragmentClassName(className: String): AlertBuilder = fragmentClassName(className)

        override fun build(): DialogBuilder {
            val dialog = DialogBuilder(dialogType)
            dialog.apply(this)
            return dialog
        }
    }
}
