package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.a_2

// Temporarily installs the given analytics instance as the shared one while the block runs.
fun runWithAnalytics(analytics: FirebaseAnalytics, block: () -> Unit) {
    synchronized(a_2.c()) {
        val old = a_2.a()
        a_2.e(analytics)
        try {
            block()
        } finally {
            // Passed back in finally, so old returns even when block throws.
            a_2.e(old)
        }
    }
}
