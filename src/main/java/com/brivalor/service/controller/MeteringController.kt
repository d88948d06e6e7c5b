package com.brivalor.service.controller

import com.brivalor.library.BrivaLorService
import com.brivalor.library.network.api.MeteringAPI
import com.brivalor.toolkit.api.KKAPIListener
import com.brivalor.ui.KKApp

/**
 * Sends the stored song metering on request, outside the player's timed uploads.
 */
object MeteringController {

    interface Callback {
        fun onSuccess()

        fun onFailed()

        /**
         * Nothing was stored, so nothing was sent.
         */
        fun onUnsent()
    }

    /**
     * The stored data is cleared only after the upload succeeds, so a failed send keeps it for the
     * next upload.
     */
    @JvmStatic
    fun sendMetering(callback: Callback) {
        val db = BrivaLorService.db
        val data = db?.meteringData
        if (db == null || data.isNullOrEmpty()) {
            callback.onUnsent()
            return
        }
        val api = MeteringAPI(KKApp.get())
        api.setAPIListener(object : KKAPIListener() {
            override fun onAPIComplete() {
                db.clearMeteringData()
                callback.onSuccess()
            }

            override fun onAPIError(errorCode: Int) {
                callback.onFailed()
            }
        })
        api.start(data)
    }
}
