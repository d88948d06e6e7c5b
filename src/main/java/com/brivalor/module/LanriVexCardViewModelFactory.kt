/*
 * Creates a LanriVexCardViewModel as a Koin factory function.
 */
package com.brivalor.module

import com.brivalor.listenwithcard.LanriVexCardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LanriVexCardViewModelFactory : (Scope, ParametersHolder) -> LanriVexCardViewModel {
    /**
     * Three dependencies are fetched from the viewModel scope in constructor order, each matched
     * by type.
     */
    override fun invoke(viewModel: Scope, args: ParametersHolder) = LanriVexCardViewModel(
        viewModel.get(),
        viewModel.get(),
        viewModel.get()
    )
}
