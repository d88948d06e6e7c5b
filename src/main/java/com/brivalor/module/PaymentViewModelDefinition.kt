/*
 * Builds a PaymentViewModel for Koin from an Android Context, the PlaybackService, a
 * SubscriptionEventLogger and the PaymentUseCase, all taken from the calling scope.
 */
package com.brivalor.module

import android.content.Context
import com.brivalor.domain.usecase.PaymentUseCase
import com.brivalor.payment.viewmodel.PaymentViewModel
import com.brivalor.service.controller.PlaybackService
import com.brivalor.ui.behavior.SubscriptionEventLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentViewModelDefinition : Function2<Scope, ParametersHolder, PaymentViewModel> {
    override fun invoke(actualSuspendScope: Scope, msnoArguments: ParametersHolder): PaymentViewModel {
        return PaymentViewModel(
            actualSuspendScope.get<Context>(),
            actualSuspendScope.get<PlaybackService>(),
            actualSuspendScope.get<SubscriptionEventLogger>(),
            actualSuspendScope.get<PaymentUseCase>()
        )
    }
}
