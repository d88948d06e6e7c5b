package com.brivalor.service.controller

import android.widget.Toast
import com.brivalor.service.R
import com.brivalor.ui.KKApp
import com.brivalor.ui.customUI.CenteredToast

/**
 * Notices about the user's playback session.
 */
object SessionController {

    /**
     * The active session went to another device, so playback here continues at the lowered
     * quality; the user is told the active session expired.
     */
    @JvmStatic
    fun showDowngradeNotice() {
        CenteredToast.showResourceToast(
            KKApp.getAppContext(),
            R.string.alert_active_session_expired,
            Toast.LENGTH_LONG
        )
    }
}
