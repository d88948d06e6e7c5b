/*
 * Discards every Unit value, so collecting with it only runs the upstream side effects.
 */
package com.brivalor.playnow.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal object ItemCollectLatestFollowingCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {}
}
