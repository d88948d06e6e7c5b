package com.brivalor.service.media3

import android.content.Context

/**
 * Helper for Media3 controllers of the app's media session, bound by the media module to the
 * application context.
 */
class MediaControllerHelper(context: Context) {

    val context: Context = context.applicationContext
}
