/*
 * Dialog click callback that runs the wrapped action on every click, ignoring the dialog and which
 * button was pressed.
 */
package com.brivalor.ui.util.protocol

import android.content.Context
import android.content.DialogInterface
import com.brivalor.library.dialog.DialogManager

class DialogRunnableListener(private val runnable: Runnable) : DialogManager.ClickCallback() {
    override fun onClicked(context: Context, di: DialogInterface?, which: Int) =
        runnable.run()
}
