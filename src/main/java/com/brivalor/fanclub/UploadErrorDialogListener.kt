/*
 * Upload error dialog listener: every button click goes only to KKApp's shared dialog handling.
 */
package com.brivalor.fanclub

import com.brivalor.ui.KKApp
import com.brivalor.ui.`object`.KKAlertBuilder

class UploadErrorDialogListener : KKAlertBuilder.Listener {
    override fun onButtonClick(which: Int) {
        KKApp.onDialogButtonClick(which)
    }
}
