/*
 * Turns the CPL controller's sync-complete callback into a Unit flow, with one value offered for
 * each completed sync.
 */
package com.brivalor.playnow.viewmodel

import com.brivalor.service.controller.CPLController
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal object SyncCplAndFetchMyMoodProducer {
    suspend fun ProducerScope<Unit>.produce() {
        CPLController.setOnSyncComplete {
            trySend(Unit)
        }
        awaitClose {}
    }
}
