package com.brivalor.domain.repository.implementation

import com.brivalor.library.dialog.ReminderDialogs
import com.brivalor.service.util.CacheUtils
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

class CheckStorageCapacityFlow {
  suspend operator fun invoke() = callbackFlow {
    // storage level 2: ask the user first, emit once the reminder is confirmed
    if (CacheUtils.getStorageLevel() == 2) {
      ReminderDialogs.showLowStorageReminder(TrySendCallback(this))
    } else {
      trySend(Unit)
    }
    // Keeps the flow open until the collector cancels; it never closes itself, even after
    // emitting.
    awaitClose()
  }
}
