/*
 * Same click handling as ConfirmRunnableCallback: confirm on the channel controller, then run the
 * given runnable.
 */
package com.brivalor.lanrivex.fragment

import android.content.Context
import android.content.DialogInterface
import com.brivalor.library.dialog.DialogManager
import com.brivalor.ui.KKApp

class ConfirmRunnableCallbackAlt constructor(private val runnable : Runnable) : DialogManager.ClickCallback() {

    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
        // The dialog, context and button index are ignored, so any button wired to this acts the
        // same.
        KKApp.channelController.confirm()
        runnable.run()
    }

}
