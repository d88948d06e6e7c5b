package messaging

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import y0.b_2

/**
 * Calls FirebaseMessaging.getInstance() on every access; nothing is cached here.
 */
val b_2.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()

@Deprecated(
  message = "Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.",
  replaceWith = ReplaceWith(expression = "")
)
/**
 * The message is addressed to to; init configures the builder before build.
 */
inline fun buildRemoteMessage(
  to: String,
  init: RemoteMessage.Builder.() -> Unit
): RemoteMessage = RemoteMessage.Builder(to).apply(init).build()
