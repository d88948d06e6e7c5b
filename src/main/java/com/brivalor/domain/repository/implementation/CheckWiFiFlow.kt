/*
 * Emits one Unit when WiFi is not required; otherwise it shows a reminder and throws.
 */
package com.brivalor.domain.repository.implementation

import error.WifiRequiredException
import com.brivalor.library.dialog.ReminderDialogs
import kotlinx.coroutines.flow.flow

class CheckWiFiFlow(private val wifiRequired: Boolean) {
  suspend operator fun invoke() = flow {
    if (wifiRequired) {
      ReminderDialogs.showWifiDownloadReminder()
      // Collectors get this error instead of any emission.
      throw WifiRequiredException()
    }
    emit(Unit)
  }
}
