package com.brivalor.service.util

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.binding.ProgressDialogBinding

/**
 * A spinner over the screen while something the user started is under way; the screen shows and
 * dismisses it, the user cannot cancel it.
 */
object LoadingDialogs {
    fun createLoadingDialog(context: Context, inflater: LayoutInflater): AlertDialog =
        AlertDialog.Builder(context)
            .setView(ProgressDialogBinding.inflate(inflater).root)
            .setCancelable(false)
            .create()
}
