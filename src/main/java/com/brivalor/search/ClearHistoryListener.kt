/*
 * Confirm handler for the clear-history dialog: on click it asks the fragment's presenter, if one
 * exists, to clear the history.
 */
package com.brivalor.search

import android.content.Context
import android.content.DialogInterface
import com.brivalor.library.dialog.DialogManager

class ClearHistoryListener(private val fragment: SearchHistoryFragment): DialogManager.ClickCallback() {
    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
        SearchHistoryFragment.getPresenter(fragment)?.clearHistory()
    }
}
