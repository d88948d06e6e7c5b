/*
 * Dialog click callback that, whatever button was pressed, first sets userScopedStoreN.first to
 * true and only then runs the given action, so the action already sees it set.
 */
package com.brivalor.ui.util.protocol

import android.content.Context
import android.content.DialogInterface
import com.brivalor.library.dialog.DialogManager
import com.brivalor.service.preferences.PreferenceManager2

class ConfirmAndRunListener(private val runnable: Runnable) : DialogManager.ClickCallback() {
    override fun onClicked(context: Context, di: DialogInterface?, which: Int) {
        PreferenceManager2.userScopedStoreN.first = true
        runnable.run()
    }
}
