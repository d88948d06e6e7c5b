/*
 * Shows a dialog described by a DialogObjectBase config, as either a themed full-screen Dialog
 * around the config's custom view or an AppCompat AlertDialog with title, message, buttons and
 * single-choice items. setConfig must be called before onCreateDialog, because buildDialog reads
 * the config field at that point; a null config still yields an alert with empty fields. Button
 * and item clicks forward to the config's callbacks and then call logEvent, which removes the
 * dialog's id from KKApp.dialogQueue; cancel does the same after the cancel listener. onResume
 * applies the configured size and, on API 24 and later, a hover pointer icon.
 */
package com.brivalor.library.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.brivalor.ui.KKApp

open class KKDialogFragment<T: DialogObjectBase<DialogBuilder.AlertBuilder>> : DialogFragment() {
    companion object {
        fun newInstance(
            dialogObject: DialogObjectBase<DialogBuilder.AlertBuilder>?
        ) :  KKDialogFragment<DialogObjectBase<DialogBuilder.AlertBuilder>> {
            // The config is kept only in a field, not in fragment arguments, so it belongs to this
            // one fragment instance.
            val fragment = KKDialogFragment<DialogObjectBase<DialogBuilder.AlertBuilder>>()
            fragment.setConfig(dialogObject)
            return fragment
        }
    }

    /**
     * Holds whatever context the fragment had on first access and keeps returning that same value
     * afterwards, even if the fragment later detaches.
     */
    private val appContext = lazy { context }
    private var config: T? = null

    open fun setConfig(config: T?) {
        this.config = config
    }

    private fun getDialogContext(): Context? {
        return appContext.value
    }

    private fun getDialogId(): Int {
        // With no config the id is -1, so logEvent then asks the queue to remove id -1.
        return config?.dialogType ?: -1
    }

    open fun getCustomView(): View? {
        return config?.customView
    }

    // A view may still be attached to a previous dialog, so it is removed from its parent before reuse.
    private fun detachView(v: View?): View? {
        // The cast assumes the parent is a ViewGroup; a null view or one with no parent is
        // returned unchanged.
        if (v != null && v.parent != null) {
            val p = v.parent as ViewGroup
            p.removeView(v)
        }
        return v
    }

    open fun logEvent() {
        KKApp.dialogQueue.removeDialog(getDialogId())
    }

    private fun applyPointerIcon(icon: Int, v: View, e: MotionEvent): Boolean {
        // Returning false leaves the hover event unconsumed, so normal hover handling still runs.
        v.pointerIcon = PointerIcon.getSystemIcon(KKApp.instance.applicationContext, icon)
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return buildDialog(config)
    }

    private fun buildDialog(dialogObject: DialogObjectBase<DialogBuilder.AlertBuilder>?): Dialog {
        // A null config always takes the alert path.
        val dialog: Dialog = if (dialogObject != null && dialogObject.fullscreen) {
            buildFullScreenDialog(dialogObject)
        } else {
            buildAlertDialog(dialogObject)
        }

        // The config's titleResId value is used here as the window animation style resource; with
        // no value the window keeps its default animations.
        val styleAnimation = dialogObject?.titleResId
        if (styleAnimation != null) {
            dialog.window?.attributes?.windowAnimations = styleAnimation.toInt()
        }
        return dialog
    }

    private fun buildFullScreenDialog(dialogObject: DialogObjectBase<DialogBuilder.AlertBuilder>?): Dialog {
        // A theme of 0 or a missing config falls back to the platform black full-screen theme with
        // no title bar.
        var theme = dialogObject?.theme ?: 0
        if (theme == 0) {
            theme = android.R.style.Theme_Black_NoTitleBar_Fullscreen
        }
        // requireContext() throws if the fragment is not attached, whereas the alert path uses the
        // lazily captured context.
        val dialog = Dialog(requireContext(), theme)
        val v = detachView(getCustomView())
        if (v != null) {
            dialog.setContentView(v)
        }

        val icon = dialogObject?.icon
        if (icon != null) {
            dialog.window?.setBackgroundDrawable(icon)
        }
        // Cancelability follows autoDismiss and is false when the config is null.
        isCancelable = (dialogObject != null && dialogObject.autoDismiss)
        return dialog
    }

    private fun buildAlertDialog(dialogObject: DialogObjectBase<DialogBuilder.AlertBuilder>?): Dialog {
        val themeId = dialogObject?.theme ?: 0
        // Only a non-null config with theme 0 gets the AppCompat DayNight alert theme; every other
        // case, including a null config whose themeId is then 0, wraps the context in a
        // ContextThemeWrapper with themeId. The !! throws if the captured context was null.
        val builder: AlertDialog.Builder = if (dialogObject != null && themeId == 0) {
            AlertDialog.Builder(getDialogContext()!!, androidx.appcompat.R.style.Theme_AppCompat_DayNight_Dialog_Alert)
        } else {
            val contextWrapper = ContextThemeWrapper(getDialogContext(), themeId)
            AlertDialog.Builder(contextWrapper)
        }

        builder
            .setTitle(dialogObject?.title)
            .setMessage(dialogObject?.message)
            .setPositiveButton(dialogObject?.positiveText) { dialog, which -> handlePositiveClick(dialogObject, dialog, which) }
            .setNegativeButton(dialogObject?.negativeText) { dialog, which -> handleNegativeClick(dialogObject, dialog, which) }
            .setNeutralButton(dialogObject?.neutralText) { dialog, which -> handleNeutralClick(dialogObject, dialog, which) }
            .setCancelable(dialogObject != null && dialogObject.autoDismiss)

        val items = dialogObject?.items
        // setSingleChoiceItems is always called; an empty or missing list is passed as null, and
        // the checked index defaults to 0.
        builder.setSingleChoiceItems(
            if (items != null && items.isNotEmpty()) items else null,
            dialogObject?.checkedItem ?: 0
        ) { dialog, which ->
            handleItemClick(dialogObject, dialog, which)
        }

        val v = detachView(getCustomView())
        if (v != null) {
            builder.setView(v)
        }

        val dialog = builder.create()
        val icon = dialogObject?.icon
        if (icon != null) {
            dialog.window?.setBackgroundDrawable(icon)
        }
        // Touch-outside cancelling follows the config's cancelable flag.
        dialog.setCanceledOnTouchOutside(dialogObject != null && dialogObject.cancelable)
        dialog.setOnShowListener {
            val okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            // The positive button starts enabled only when the config's canceledOnTouchOutside
            // flag is true.
            okButton?.isEnabled = (dialogObject != null && dialogObject.canceledOnTouchOutside)
            // The buttons can be fetched here because this runs once the dialog is shown; only the
            // positive and negative buttons get the interactive_icon color, and the neutral one
            // keeps its theme color.
            val buttonColor = ContextCompat.getColor(getDialogContext()!!, com.brivalor.service.R.color.interactive_icon)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(buttonColor)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(buttonColor)
        }

        return dialog

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // In full-screen mode the custom view is detached and set again as content after a
        // configuration change; alert dialogs are left as they are.
        if (config != null && config?.fullscreen == true) {
            val view = detachView(getCustomView())
            if (view != null) {
                dialog?.setContentView(view)
            }
        }

    }

    private fun handlePositiveClick(
        dialogObject: DialogObjectBase<DialogBuilder.AlertBuilder>?,
        dialog: DialogInterface,
        which: Int
    ) {
        // The button callback runs only while the fragment has a context, but logEvent runs either
        // way.
        val context = context
        if (context != null && dialogObject != null) {
            dialogObject.positiveButton?.onClicked(context, dialog, which)
        }
        logEvent()
    }

    private fun handleNegativeClick(
        dialogObject: DialogObjectBase<DialogBuilder.AlertBuilder>?,
        dialog: DialogInterface,
        which: Int
    ) {
        val context = context
        if (context != null && dialogObject != null) {
            dialogObject.negativeButton?.onClicked(context, dialog, which)
        }
        logEvent()
    }

    private fun handleNeutralClick(
        dialogObject: DialogObjectBase<DialogBuilder.AlertBuilder>?,
        dialog: DialogInterface,
        which: Int
    ) {
        val context = context
        if (context != null && dialogObject != null) {
            dialogObject.neutralButton?.onClicked(context, dialog, which)
        }
        logEvent()
    }

    private fun handleItemClick(
        dialogObject: DialogObjectBase<DialogBuilder.AlertBuilder>?,
        dialog: DialogInterface,
        which: Int
    ) {
        val context = context
        if (context != null && dialogObject != null) {
            dialogObject.itemsCallback?.onClicked(context, dialog, which)
        }
        // Item clicks dismiss explicitly before the id is removed from the queue.
        dismiss()
        logEvent()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val context = context
        if (context != null) {
            config?.listener?.onCancelled(context, dialog)
        }
        logEvent()
    }

    /**
     * Unlike onCancel and the click handlers, dismissal does not call logEvent, so it does not
     * remove the id from the queue.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val context = context
        if (context != null) {
            config?.callback?.onDismissed(context, dialog)
        }
    }

    override fun onResume() {
        super.onResume()
        if (config != null) {
            // Width and height are reapplied on every resume.
            dialog?.window?.setLayout(config!!.width, config!!.height)

            // PointerIcon and View.setPointerIcon need API 24; the config's titleResId value is
            // used as the system pointer icon type.
            if (Build.VERSION.SDK_INT >= 24) {
                val titleRes = config?.titleResId
                if (titleRes != null) {
                    val pointerIcon = titleRes.toInt()
                    dialog?.window?.decorView?.setOnHoverListener { v, event -> applyPointerIcon(pointerIcon, v, event) }
                }
            }
        }
    }
}
