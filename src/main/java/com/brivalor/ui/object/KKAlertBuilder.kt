package com.brivalor.ui.`object`

import android.content.Context
import android.content.DialogInterface
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.tortenia.brivalor.android.R

/**
 * A plain alert for the dialog queue: title, message and up to three buttons that report to one
 * Listener. build() gives the dialog object to hand to KKApp.showDialog.
 */
class KKAlertBuilder(private val context: Context) {

    interface Listener {
        /**
         * The positive or negative button, with DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
         */
        fun onButtonClick(which: Int)

        fun onNeutralClick() {}
    }

    private val builder = DialogBuilder.AlertBuilder(R.id.notification_kk_alert)
    private var positiveText: CharSequence? = null
    private var negativeText: CharSequence? = null
    private var neutralText: CharSequence? = null
    private var listener: Listener? = null

    fun setTitle(title: CharSequence?): KKAlertBuilder {
        builder.setTitle(title)
        return this
    }

    fun setMessage(message: CharSequence?): KKAlertBuilder {
        builder.setMessage(message)
        return this
    }

    fun setMessageRes(resId: Int): KKAlertBuilder = setMessage(context.getString(resId))

    fun setPositiveText(text: CharSequence?): KKAlertBuilder {
        positiveText = text
        return this
    }

    fun setNegativeText(text: CharSequence?): KKAlertBuilder {
        negativeText = text
        return this
    }

    fun setNeutralText(text: CharSequence?): KKAlertBuilder {
        neutralText = text
        return this
    }

    fun setListener(listener: Listener?): KKAlertBuilder {
        this.listener = listener
        return this
    }

    fun build(): DialogBuilder {
        val listener = listener
        val buttonCallback = object : DialogManager.ClickCallback() {
            override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                listener?.onButtonClick(which)
            }
        }
        positiveText?.let { builder.setPositiveButton(it, buttonCallback) }
        negativeText?.let { builder.setNegativeButton(it, buttonCallback) }
        neutralText?.let {
            builder.setNeutralButton(it, object : DialogManager.ClickCallback() {
                override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                    listener?.onNeutralClick()
                }
            })
        }
        return builder.build()
    }
}
