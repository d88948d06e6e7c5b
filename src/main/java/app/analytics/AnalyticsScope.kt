package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import analytics.getAnalytics
import analytics.lock
import analytics.setAnalytics

// Temporarily installs the given analytics instance as the shared one while the block runs.
fun runWithAnalytics(analytics: FirebaseAnalytics, block: () -> Unit) {
    synchronized(lock) {
        val old = getAnalytics()
        setAnalytics(analytics)
        try {
            block()
        } finally {
            // Passed back in finally, so old returns even when block throws.
            setAnalytics(old)
        }
    }
}
