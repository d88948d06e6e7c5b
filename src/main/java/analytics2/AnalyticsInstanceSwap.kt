/*
 * Temporarily installs the given analytics instance under the shared lock while block runs, then
 * restores the previous instance even if block throws.
 */
package analytics2

import analytics.getAnalytics
import analytics.lock
import analytics.setAnalytics
import com.google.firebase.analytics.FirebaseAnalytics

fun runWithAnalytics(
    analytics: FirebaseAnalytics,
    block: () -> Unit
) {
    synchronized(lock) {
        val originalAnalytics = getAnalytics()
        setAnalytics(analytics)
        try {
            block()
        } finally {
            setAnalytics(originalAnalytics)
        }
    }
}
