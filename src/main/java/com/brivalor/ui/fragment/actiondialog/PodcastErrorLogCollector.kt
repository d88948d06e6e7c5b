/*
 * Logs a throwable's full stack trace under the podcast download tag.
 */
package com.brivalor.ui.fragment.actiondialog

import com.brivalor.library.utils.KKDebug

internal suspend fun podcastErrorLogCollector(throwable: Throwable) {
	KKDebug.error("PodcastDownload", throwable.stackTraceToString())
}
