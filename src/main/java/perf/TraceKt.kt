package perf

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.metrics.HttpMetric
import com.google.firebase.Firebase

fun Firebase.getPerformance(): FirebasePerformance = FirebasePerformance.getInstance()

@Deprecated(
    message = "Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.",
    replaceWith = ReplaceWith("")
)
/**
 * Starts this trace, runs block on it, and stops the trace even if block throws; the exception
 * still propagates.
 */
public inline fun <T> Trace.measureTrace(block: Trace.() -> T): T {
    start()
    try {
        return block()
    } finally {
        stop()
    }
}

@Deprecated(
    message = "Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.",
    replaceWith = ReplaceWith("")
)
/**
 * Creates a trace called name and times block with it; stop runs in finally, so a throwing block
 * still ends the trace.
 */
public inline fun <T> measureNamedTrace(name: String, block: Trace.() -> T): T {
    val trace = Trace.create(name)
    trace.start()
    try {
        return trace.block()
    } finally {
        trace.stop()
    }
}

/**
 * Calls [HttpMetric.start] on this metric, runs [block], then calls [HttpMetric.stop] even if
 * [block] throws.
 *
 * @param block the section of code to measure with the [HttpMetric]
 */
@Deprecated(
    message = "Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.",
    replaceWith = ReplaceWith("")
)
/**
 * Same start/stop pairing as measureTrace, for an HttpMetric.
 */
public inline fun HttpMetric.measureMetric(block: HttpMetric.() -> Unit) {
    start()
    try {
        block()
    } finally {
        stop()
    }
}
