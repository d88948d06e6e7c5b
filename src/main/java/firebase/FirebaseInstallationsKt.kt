package firebase

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations

/**
 * The Firebase receiver is unused; it only limits where these helpers can be called.
 */
fun Firebase.getInstallations(): FirebaseInstallations = FirebaseInstallations.getInstance()

fun Firebase.getInstallationsFor(app: FirebaseApp): FirebaseInstallations = FirebaseInstallations.getInstance(app)
