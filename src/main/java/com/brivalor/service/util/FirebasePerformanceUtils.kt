package com.brivalor.service.util

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

object FirebasePerformanceUtils {
    private const val TAG = "FirebasePerformance"

    object PerformanceConstants {
        const val APP_START_TIME = "app_start_time"
    }

    /**
     * Concurrent map so traces can be started and stopped from different threads.
     */
    private val traces: ConcurrentHashMap<String, Trace> = ConcurrentHashMap()

    /**
     * Remove the trace from map.
     */
    @JvmStatic
    fun clearTrace(traceName: String) {
        // Drops the trace without stopping it.
        traces.remove(traceName)
    }

    private fun getTrace(traceName: String) = traces[traceName]

    /**
     * Create and start a trace.
     *
     * @param [traceName] Custom trace name.
     * Predefined trace names should be declared at [PerformanceConstants].
     */
    fun startTrace(traceName: String) {
        // A trace already stored under this name is reused and started again rather than replaced.
        traces.getOrPut(traceName) {
            Firebase.performance.newTrace(traceName)
        }.start()
    }

    /**
     * Stop the trace.
     *
     * @param [traceName] Custom trace name.
     * Predefined trace names should be declared at [PerformanceConstants].
     * The trace will be removed from map.
     */
    fun stopTrace(traceName: String) {
        getTrace(traceName)?.also {
            it.stop()
            // Removing it lets the next startTrace with this name create a fresh trace.
            traces.remove(traceName)
        }
    }
}
