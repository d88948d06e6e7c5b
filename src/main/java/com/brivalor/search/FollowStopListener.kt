/*
 * Dialog click handler that runs the supplied callback on click, ignoring which dialog and button
 * fired it.
 */
package com.brivalor.search

import android.content.Context
import android.content.DialogInterface
import com.brivalor.library.dialog.DialogManager

class FollowStopListener(private val callback: () -> Unit): DialogManager.ClickCallback() {
    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
        callback()
    }
}
