/*
 * Shows a toast on the application context with a fixed label followed by the name of the given
 * loading state's track.
 */
package com.brivalor.service.media

import com.brivalor.kt.extensions.showToast
import com.brivalor.service.`object`.TrackLoadingState
import com.brivalor.ui.KKApp

class PrefetchCompleteToast(private val loadingState: TrackLoadingState) {
    fun show() {
        KKApp.appContext.showToast("已預載：${loadingState.track.name}")
    }
}
