/*
 * Checks membership access for the browse-redeem prompt and, when it is allowed, emits the payment
 * helper's redeem URL to the collector. A denial, including an offline denial, throws
 * UseCaseException with code -2 for visitors and -1 for everyone else.
 */
package com.brivalor.domain.usecase.implementation

import app.audio2.AccessResult
import app.audio2.PremiumPromptSource
import com.brivalor.payment.PaymentHelper
import com.brivalor.service.util.MembershipUtils
import kotlinx.coroutines.flow.FlowCollector

class RedeemFlow() {
    suspend operator fun invoke(flow: FlowCollector<String>) {
        // Any other access result falls into the empty branch, so nothing is emitted and nothing
        // is thrown.
        when (MembershipUtils.checkAccess(PremiumPromptSource.BROWSE_REDEEM)) {
            AccessResult.ALLOWED -> {
                PaymentHelper
                    .redeemUrl()
                    .let {
                        flow.emit(it)
                    }
            }
            AccessResult.DENIED, AccessResult.DENIED_BY_OFFLINE -> {
                if (MembershipUtils.isVisitor()) {
                    throw UseCaseException(-2, "Visitor is not allowed to redeem.")
                } else {
                    throw UseCaseException(-1, "Not allowed to redeem.")
                }
            }
            else -> {
            }
        }
    }
}
