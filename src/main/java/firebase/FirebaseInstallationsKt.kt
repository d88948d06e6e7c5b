package firebase

import com.google.firebase.Firebase as AppScope
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations

/**
 * The AppScope receiver is unused; it only limits where these helpers can be called.
 */
fun AppScope.getInstallations(): FirebaseInstallations = FirebaseInstallations.getInstance()

fun AppScope.getInstallationsFor(app: FirebaseApp): FirebaseInstallations = FirebaseInstallations.getInstance(app)
