/*
 * Turns a channel into a no-argument callback that offers one Unit without suspending.
 */
package com.brivalor.domain.repository.implementation

import kotlinx.coroutines.channels.SendChannel

class TrySendCallback(private val channel: SendChannel<Unit>): () -> Unit {
  override fun invoke() { channel.trySend(Unit) }
}
