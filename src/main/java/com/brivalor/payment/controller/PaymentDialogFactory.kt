package com.brivalor.payment.controller

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import com.brivalor.api.implementation.au.UnsubscribeRequest
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.service.R
import com.brivalor.service.`object`.KKUser
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import com.tortenia.brivalor.android.databinding.DialogAuUnauthBinding

/**
 * Dialogs of the payment screen.
 */
object PaymentDialogFactory {

    /**
     * The au unsubscribe dialog. Each reason is a radio button: the map's key is the reason id and
     * its value the text shown. The text field takes a reason in the user's own words, which is
     * sent instead of the chosen reason's text when filled in. Confirming sends the unsubscribe
     * request for the signed-in au account.
     */
    fun createPaymentDialog(context: Context, reasons: Map<String, String>): DialogBuilder {
        val binding = DialogAuUnauthBinding.inflate(LayoutInflater.from(context))
        binding.labelAuUnsubTitle.text = context.getString(R.string.unsub_reason_msg)
        binding.otherReason.hint = context.getString(R.string.au_unsub_other_reason_hint)
        reasons.forEach { (reasonId, reasonText) ->
            binding.unsubReasonRadio.addView(RadioButton(context).apply {
                id = View.generateViewId()
                text = reasonText
                tag = reasonId
            })
        }
        return DialogBuilder.AlertBuilder(R.id.notification_au_unauth_reason)
            .setTitle(context.getString(R.string.payment_au_unsubscribe_title))
            .setCustomView(binding.root)
            .setPositiveButton(context.getString(R.string.unsubscribe), object : DialogManager.ClickCallback() {
                override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                    val checked = binding.unsubReasonRadio.findViewById<RadioButton>(binding.unsubReasonRadio.checkedRadioButtonId)
                    val ownReason = binding.otherReason.text.toString()
                    sendUnsubscribe(
                        context,
                        checked?.tag as? String ?: "",
                        ownReason.ifEmpty { checked?.text?.toString() ?: "" }
                    )
                }
            })
            .setNegativeButton(context.getString(R.string.cancel), null)
            .build()
    }

    /**
     * A sending dialog shows while the request runs; the server's message answers it either way.
     */
    private fun sendUnsubscribe(context: Context, reasonId: String, reasonText: String) {
        KKApp.dialogQueue.addDialog(DialogFactory.createSendingProgressDialog(null))
        UnsubscribeRequest()
            .setUnsubscribeResultParams(KKUser.getKkauId(), KKUser.getKkauToken(), reasonId, reasonText)
            .setSuccessListener { result ->
                KKApp.dialogQueue.removeDialog(R.id.notification_progressing_sending)
                showMessage(context, R.id.notification_au_unauth_success, result.message)
            }
            .setErrorListener { _, message ->
                KKApp.dialogQueue.removeDialog(R.id.notification_progressing_sending)
                showMessage(context, R.id.notification_au_api_error, message)
            }
            .start()
    }

    private fun showMessage(context: Context, dialogId: Int, message: String?) {
        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(dialogId)
                .setTitle(context.getString(R.string.brivalor_reminder))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.confirm), null)
                .build()
        )
    }
}
