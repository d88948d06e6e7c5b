/*
 * Dialog listener that passes every button click to KKApp's shared dialog handler and does nothing
 * else.
 */
package com.brivalor.fanclub

import com.brivalor.ui.KKApp
import com.brivalor.ui.`object`.KKAlertBuilder

class ServerErrorDialogListener : KKAlertBuilder.Listener {
    override fun onButtonClick(which: Int) {
        KKApp.onDialogButtonClick(which)
    }
}
