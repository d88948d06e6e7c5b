/*
 * Times drain-and-feed intervals around an AudioTrack into a history of at most 20 entries and,
 * the first time the track's underrun count exceeds 3, logs one error report with thread details
 * and the recorded durations. Interval recording runs only while trackingEnabled is true; it
 * starts from TRACKING_ENABLED_BY_DEFAULT and this class only ever clears it. traceInitMetric logs
 * buffer and format details and is gated by METRICS_ENABLED.
 */
package com.brivalor.library.media

import android.media.AudioTrack
import android.os.Build
import com.brivalor.library.utils.KKDebug
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class UnderrunTracker(private val audioTrack: AudioTrack) {

    /**
     * Mutable so the same object can be opened with an end of 0 and stamped on close;
     * durationMillis is meaningful only after endInMillis is set.
     */
    private data class Interval(var startInMillis: Long, var endInMillis: Long) {
        val durationMillis
            get() = endInMillis - startInMillis
    }

    companion object {
        private const val TAG = "UnderrunTracker"
        private const val METRICS_ENABLED = false
        private const val TRACKING_ENABLED_BY_DEFAULT = false
        private const val MAX_INTERVALS = 20

        fun isMetricsEnabled() = METRICS_ENABLED
        fun isTrackingEnabledByDefault() = TRACKING_ENABLED_BY_DEFAULT

        /**
         * Falls back to the string unknown if UTF-8 encoding is rejected.
         */
        private fun encodedDeviceModel(): String {
            return try {
                // return URL encoded device model
                URLEncoder.encode(Build.MODEL, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                KKDebug.error(android.util.Log.getStackTraceString(e))
                "unknown"
            }
        }
    }

    private val intervals = ArrayDeque<Interval>(MAX_INTERVALS)

    private var trackingEnabled = TRACKING_ENABLED_BY_DEFAULT

    private var underrunReported = false

    /**
     * startDrainAndFeed overwrites it, and endDrainAndFeed does not clear it, so a second end
     * without a new start re-stamps and re-adds the same Interval.
     */
    private var currentInterval: Interval? = null

    fun startDrainAndFeed() {
        if (!trackingEnabled)
            return
        val interval = Interval(System.currentTimeMillis(), 0)
        currentInterval = interval
        KKDebug.info(TAG, "[$audioTrack] Begin drain and feed")
    }

    fun endDrainAndFeed() {
        if (!trackingEnabled)
            return

        try {
            val currentInterval = currentInterval ?: return
            currentInterval.endInMillis = System.currentTimeMillis()
            // Drops the oldest entry first, so the size stays at 20 once full.
            if (intervals.size >= MAX_INTERVALS) {
                intervals.removeAt(0)
            }
            intervals.add(currentInterval)
            // For example, a start at 1000 and an end at 1035 give 35 ms.
            val duration = currentInterval.durationMillis
            KKDebug.info(TAG, "[$audioTrack] End drain and feed. duration=${duration}ms")
        } catch (e: Exception) {
            KKDebug.error(TAG, "[$audioTrack] End drain and feed error", e)
        }
    }

    fun traceInitMetric() {
        if (!METRICS_ENABLED)
            return

        if (Build.VERSION.SDK_INT < 29)
            return

        try {
            val bufferSizeInFrames = audioTrack.bufferSizeInFrames
            val frameSizeInBytes = audioTrack.format.frameSizeInBytes
            // For example, 1920 frames of 16-bit stereo PCM at 4 bytes per frame give 7680 bytes.
            val bufferSizeInBytes = bufferSizeInFrames * frameSizeInBytes
            // getMinBufferSize may return a negative error code, which is logged as is.
            val minBufferSizeInBytes = AudioTrack.getMinBufferSize(
                    audioTrack.format.sampleRate,
                    audioTrack.channelConfiguration,
                    audioTrack.format.encoding
            )
            val sampleRate = audioTrack.format.sampleRate
            val channelConfiguration = audioTrack.channelConfiguration
            val encoding = audioTrack.format.encoding

            KKDebug.info(TAG, "[$audioTrack] bufferSizeInFrames=$bufferSizeInFrames, frameSizeInBytes=$frameSizeInBytes, "
                    + "bufferSizeInBytes=$bufferSizeInBytes, minBufferSizeInBytes=$minBufferSizeInBytes,"
                    + "sampleRate=$sampleRate,channelConfiguration=$channelConfiguration,encoding=$encoding")
        } catch (e: Exception) {
            KKDebug.error(TAG, "[$audioTrack] traceInitMetric error", e)
        }
    }

    fun traceUnderrun() {
        // AudioTrack.getUnderrunCount needs API 24.
        if (Build.VERSION.SDK_INT < 24)
            return

        try {
            val underrunCount = audioTrack.underrunCount
            // A count of 4 or more triggers the report; 3 does not.
            if (underrunCount > 3 && !underrunReported) {
                /**
                 * Report only once, the first time the underrun count exceeds the threshold,
                 * and stop tracking afterwards.
                 */
                underrunReported = true
                trackingEnabled = false

                val threadName = Thread.currentThread().name
                val threadPriority = Thread.currentThread().priority
                val threadState = Thread.currentThread().state
                // Durations are joined as, for example, 12, 35, 8; the string is empty when no
                // intervals were recorded, and the field is then left out.
                val drainAndFeedIntervals = intervals.joinToString(", ") { it.durationMillis.toString() }

                val errorMessage = buildString {
                    append("[$audioTrack] ")
                    append("underrunCount = $underrunCount")
                    append(", threadName=$threadName")
                    append(", threadPriority=$threadPriority")
                    append(", threadState=$threadState")
                    if (drainAndFeedIntervals.isNotEmpty()) {
                        append(", drainAndFeedIntervalsLog=$drainAndFeedIntervals")
                    }
                }
                KKDebug.error(TAG, errorMessage)
                // The same message is logged twice, the second time with a new Exception attached.
                KKDebug.error(TAG, errorMessage, Exception("AudioTrack underrun"))
            }
        } catch (e: Exception) {
            KKDebug.error(TAG, "[$audioTrack] traceUnderrun error", e)
        }
    }
}
