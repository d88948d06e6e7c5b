/*
 * Dialog click callback that confirms on the app's channel controller and then runs the runnable
 * it wraps.
 */
package com.brivalor.lanrivex.fragment

import android.content.Context
import android.content.DialogInterface
import com.brivalor.library.dialog.DialogManager
import com.brivalor.ui.KKApp

class ConfirmRunnableCallback constructor(private val runnable : Runnable) : DialogManager.ClickCallback() {

    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
        // Confirm always comes first, and the context, dialog and which arguments are not used.
        KKApp.channelController.confirm()
        runnable.run()
    }

}
