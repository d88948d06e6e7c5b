/*
 * Collects frame-rendering statistics for one activity screen and reports them as a Firebase
 * Performance trace. Call setup first to build the screen name and decide whether tracing is
 * enabled. Then startMonitoring attaches the FrameMetricsAggregator and starts the trace.
 * sendTrace then sums total, slow and frozen frames from the aggregator's histogram and stops the
 * trace, while stopMonitoring detaches the activity without sending anything. The activity is held
 * weakly, so once it is collected the monitoring steps skip their activity work.
 */
package app.soldenex

import android.app.Activity
import android.view.WindowManager

import androidx.core.app.FrameMetricsAggregator

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.util.Constants
import com.brivalor.library.utils.KKDebug

import java.lang.ref.WeakReference

class SoldeNex(activity: Activity) {

    companion object {
        private const val TAG = "SoldeNex"
    }

    /**
     * Created only in setup, and only when tracing is enabled.
     */
    private lateinit var frameMetricsAggregator: FrameMetricsAggregator
    /**
     * Set in startMonitoring; sendTrace logs and returns while it is still null.
     */
    private var trace: Trace? = null
    /**
     * Keeps this default only if setup never ran with a live activity.
     */
    private var screenName: String = "Null"
    private val activityRef = WeakReference(activity)
    private var isEnabled = false

    private fun isSupported(): Boolean {
        return true
    }

    private fun buildTraceName(): String {
        return "_st_$screenName"
    }

    /**
     * Requires a window with FLAG_HARDWARE_ACCELERATED set, so window flags of 0 give false.
     */
    private fun isTraceable(activity: Activity) =
        isSupported() && activity.window != null &&
            (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0

    fun setup(fragmentName: String) {
        activityRef.get()?.run {
            screenName = localClassName + "-" + fragmentName
            // Skipped when the activity was already collected, leaving isEnabled false.
            isEnabled = isTraceable(activity = this)
        }

        if (isEnabled) {
            frameMetricsAggregator = FrameMetricsAggregator()
        }
    }

    fun isEnabled() = isEnabled

    fun stopMonitoring() {
        if (isEnabled) {
            frameMetricsAggregator.stop()
            activityRef.get()?.run {
                try {
                    // Exceptions thrown by remove are logged here instead of propagating.
                    frameMetricsAggregator.remove(this)
                } catch (exception: IllegalArgumentException) {
                    KKDebug.error(TAG, exception.stackTraceToString())
                } catch (exception: NullPointerException) {
                    KKDebug.error(TAG, exception.stackTraceToString())
                }
            }
        }
    }

    fun setEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }

    fun startMonitoring() {
        if (isEnabled) {
            KKDebug.debug(TAG, "Recording screen trace $screenName")
            activityRef.get()?.run {
                frameMetricsAggregator.add(this)
                // For example, activity "MainActivity" and fragment "Home" give the trace name
                // "_st_MainActivity-Home".
                trace = FirebasePerformance.startTrace(buildTraceName())
            }
        }
    }

    fun sendTrace() {
        if (isEnabled) {
            if (trace == null) {
                KKDebug.error(TAG, "perfSoldeNex is null")
                return
            }

            var totalFrames = 0
            var nSlowFrames = 0
            var nFrozenFrames = 0

            try {
                activityRef.get()?.let {
                    val array =
                        frameMetricsAggregator.remove(it)?.get(0)
                    array?.run {
                        val nMetrics =
                            size()
                        // Keys are frame durations in ms: over 16 counts as slow, over 700 as frozen
                        for (i in 0 until nMetrics) {
                            val bucket = keyAt(i)
                            val time = valueAt(i)
                            // Each entry maps a duration bucket to a frame count, so counts are
                            // summed, not durations.
                            totalFrames += valueAt(i)
                            if (bucket > 700) {
                                nFrozenFrames += time
                            }
                            // This is not an else-if, so a frozen frame also counts as slow;
                            // bucket 800 holding 3 frames adds 3 to both.
                            if (bucket > 16) {
                                nSlowFrames += time
                            }
                        }
                    }
                }
            } catch (e: IllegalArgumentException) {
                KKDebug.error(TAG, e.stackTraceToString())
                return
            }

            // Returns before any metric is written or the trace is stopped.
            if (totalFrames == 0 && nSlowFrames == 0 && nFrozenFrames == 0) {
                KKDebug.debug(TAG, "All metrics are zero, no need to send screen trace.")
                return
            }

            trace?.apply {
                // Only positive counts are written as metrics.
                if (totalFrames > 0) {
                    putMetric(Constants.CounterNames.FRAMES_TOTAL.toString(), totalFrames.toLong())
                }
                if (nSlowFrames > 0) {
                    putMetric(Constants.CounterNames.FRAMES_SLOW.toString(), nSlowFrames.toLong())
                }
                if (nFrozenFrames > 0) {
                    putMetric(Constants.CounterNames.FRAMES_FROZEN.toString(), nFrozenFrames.toLong())
                }
                KKDebug.debug(
                    TAG,
                    "Send Screen Trace : \n - name: ${buildTraceName()}" +
                        "\n - total_frames: $totalFrames" +
                        "\n - slow_frames: $nSlowFrames" +
                        "\n - frozen_frames: $nFrozenFrames\n"
                )
                // Stopping the trace records it together with the metrics put above.
                stop()
            }
        }
    }
}
