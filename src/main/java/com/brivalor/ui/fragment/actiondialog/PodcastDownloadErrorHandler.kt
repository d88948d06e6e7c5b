/*
 * Logs a throwable's full stack trace under the PodcastDownload tag.
 */
package com.brivalor.ui.fragment.actiondialog

import com.brivalor.library.utils.KKDebug

internal class PodcastDownloadErrorHandler {
    suspend fun handle(throwable: Throwable) {
        KKDebug.error("PodcastDownload", throwable.stackTraceToString())
    }
}
