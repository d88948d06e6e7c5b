/*
 * Exposes the default FirebaseMessaging instance as a Firebase extension. It also builds a
 * RemoteMessage by applying a configuration block to a builder addressed to the given recipient.
 */
package messaging

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.Firebase

val Firebase.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()

@Deprecated(
  message = "Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.",
  replaceWith = ReplaceWith(expression = "")
)
inline fun buildRemoteMessage(
  to: String,
  init: RemoteMessage.Builder.() -> Unit
): RemoteMessage = RemoteMessage.Builder(to).apply(init).build()
