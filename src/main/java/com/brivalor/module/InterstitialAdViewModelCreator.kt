/*
 * Supplies Koin with an InterstitialAdViewModel whose only dependency, the advertisement manager,
 * is resolved from the given scope; any caller parameters are ignored.
 */
package com.brivalor.module

import com.brivalor.advertisement.interstitial.viewmodel.InterstitialAdViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InterstitialAdViewModelCreator : (Scope, ParametersHolder) -> InterstitialAdViewModel {
    override fun invoke(scope: Scope, arguments: ParametersHolder): InterstitialAdViewModel {
        return InterstitialAdViewModel(
            advertisementManager = scope.get(),
        )
    }
}
