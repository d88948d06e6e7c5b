/*
 * Emits each billing event to the collector, then returns true while the event is not a success
 * and false once it is.
 */
package com.brivalor.domain.usecase.implementation

import com.brivalor.payment.model.InAppBillingUtil
import kotlinx.coroutines.flow.FlowCollector

class PurchaseResultFilter {
    suspend operator fun invoke(flow: FlowCollector<InAppBillingUtil.Event>, value: InAppBillingUtil.Event): Boolean {
        flow.emit(value)

        // keep collecting until a final event arrives
        return !value.isSuccess()
    }
}
