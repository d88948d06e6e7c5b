package com.brivalor.service.controller

import android.content.Context
import android.content.DialogInterface
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.ui.KKApp
import com.tortenia.brivalor.android.R

/**
 * The signed-in user's session as screens meet it.
 */
object UserController {
    /**
     * The user's login has expired: they are told so and may sign in again.
     */
    fun showLoginExpired() {
        KKApp.dialogManager.addDialog(
            DialogBuilder.AlertBuilder(R.id.notification_invalid_token_error)
                .setTitle(KKApp.appContext.getString(R.string.brivalor_reminder))
                .setMessage(KKApp.appContext.getString(R.string.alert_invalid_token))
                .setPositiveButton(KKApp.appContext.getString(R.string.alert_login_again), object : DialogManager.ClickCallback() {
                    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                        LoginController.loginWithCallback(Runnable {})
                    }
                })
                .setNegativeButton(KKApp.appContext.getString(R.string.cancel), null)
                .build()
        )
    }
}
