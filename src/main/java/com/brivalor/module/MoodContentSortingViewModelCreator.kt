/*
 * Creates a MoodContentSortingViewModel for Koin, resolving its single use case from the scope by
 * the type the constructor expects and ignoring any caller parameters.
 */
package com.brivalor.module

import com.brivalor.playnow.mymoods.viewmodel.MoodContentSortingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MoodContentSortingViewModelCreator : (Scope, ParametersHolder) -> MoodContentSortingViewModel {
    override fun invoke(scope: Scope, arguments: ParametersHolder): MoodContentSortingViewModel {
        return MoodContentSortingViewModel(
            useCase = scope.get(),
        )
    }
}
