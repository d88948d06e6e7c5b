package com.brivalor.module

import android.content.Context
import com.brivalor.domain.usecase.PaymentUseCase
import com.brivalor.payment.viewmodel.PaymentViewModel
import com.brivalor.service.controller.PlaybackService
import com.brivalor.ui.behavior.SubscriptionEventLogger
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object PaymentViewModelDefinition : Function2<Scope, a_2, PaymentViewModel> {
    override fun invoke(actualSuspendScope: Scope, msnoArguments: a_2): PaymentViewModel {
        // Context comes from the scope rather than a parameter. It is whichever Context the scope
        // has registered.
        return PaymentViewModel(
            actualSuspendScope.get<Context>(),
            actualSuspendScope.get<PlaybackService>(),
            actualSuspendScope.get<SubscriptionEventLogger>(),
            actualSuspendScope.get<PaymentUseCase>()
        )
    }
}
