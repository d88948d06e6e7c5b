/*
 * Turns each KkidInfo value received from a flow into a CollectProfile view event on the model,
 * tagged with the product id fixed at construction.
 */
package com.brivalor.accounthistory

import c5.KkidInfo
import kotlinx.coroutines.flow.FlowCollector

class AccountStatusCollector(private val model: AccountHistoryViewModel, private val productId: String) :
    FlowCollector<KkidInfo> {

    override suspend fun emit(value: KkidInfo) {
        emitStatus(value)
    }

    private suspend fun emitStatus(kkid: KkidInfo) {
        model.mutableEvents.emit(AccountHistoryViewModel.ViewEvent.CollectProfile(kkid, productId))
    }
}
