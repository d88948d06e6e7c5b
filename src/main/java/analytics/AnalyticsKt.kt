/*
 * Keeps one shared FirebaseAnalytics instance, created on first use from the default Firebase
 * app's application context, and offers block-style helpers that build a parameter bundle. The
 * Firebase getter creates the instance under a lock. getAnalytics only reads the current value,
 * and setAnalytics can replace or clear it, so a getter call after a clear creates a new instance.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.Firebase
import com.google.firebase.app

/**
 * Volatile so that an instance written inside the lock is seen by other threads in the unlocked
 * first check.
 */
@Volatile
private var analytics: FirebaseAnalytics? = null
fun getAnalytics(): FirebaseAnalytics? {
    return analytics
}

val Firebase.orCreateAnalytics: FirebaseAnalytics
    get() {
        // First check, no lock
        if (analytics == null) {
            // The second check under the lock keeps two racing first callers from creating two
            // instances.
            synchronized(lock) {
                // Second check, with lock
                if (analytics == null) {
                    analytics = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
                }
            }
        }
        return analytics!!
    }

internal val lock = Any()
@Deprecated(
    message = "Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.",
)
inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
        logEvent(name, ParametersBuilder().apply(block).bundle)

/**
 * Passing null makes the next orCreateAnalytics call create a fresh instance.
 */
internal fun setAnalytics(firebaseAnalytics: FirebaseAnalytics?) {
    analytics = firebaseAnalytics
}

@Deprecated(
    message = "Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.",
)
inline fun FirebaseAnalytics.setDefaultEventParameters(

    block: ParametersBuilder.() -> Unit
) {
    setDefaultEventParameters(ParametersBuilder().apply(block).bundle)
}
