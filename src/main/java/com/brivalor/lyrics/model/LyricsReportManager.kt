/*
 * Sends a lyrics report for a song and forwards its success or failure to one optional listener;
 * starting a new report cancels the pending one.
 */
package com.brivalor.lyrics.model

import com.brivalor.api.implementation.lyrics.LyricsReportApi

class LyricsReportManager {
    interface ReportListener {
        fun onSuccess()
        fun onError()
    }

    private var listener: ReportListener? = null
    private var reportRequest: LyricsReportApi? = null

    fun setListener(listener: ReportListener) {
        this.listener = listener
    }

    fun clearListener() {
        listener = null
    }

    /**
     * If the listener was cleared before the response arrives, the result is dropped.
     */
    fun reportLyrics(songId: Long, reportType: LyricsReportApi.ReportType) {
        reportRequest?.cancelRequest()
        reportRequest = LyricsReportApi(songId, reportType)
            .setSuccessListener {
                listener?.onSuccess()
            }
            .setErrorListener { _, _ ->
                listener?.onError()
            }
            .start()
    }
}
