package com.brivalor.service.controller

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

/**
 * The Cast options CastContext reads through the manifest's OPTIONS_PROVIDER_CLASS_NAME: the app's
 * receiver, the one CastController's route selector looks for.
 */
class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions =
        CastOptions.Builder().setReceiverApplicationId(CastController.CAST_APP_ID).build()

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
