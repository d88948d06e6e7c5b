/*
 * Builds a ProfileViewModel from two scope-resolved dependencies plus an optional Long and String
 * taken from the caller's parameters.
 */
package com.brivalor.module

import com.brivalor.profile2.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileViewModelFactory : (Scope, ParametersHolder) -> ProfileViewModel {
    /**
     * Values of other types are skipped; with no Long or String passed, those arguments are null.
     */
    override fun invoke(viewModel: Scope, parametersHolder: ParametersHolder): ProfileViewModel {
        return ProfileViewModel(
            viewModel.get(),
            viewModel.get(),
            // first non-null Long and String among the passed parameters, if any
            parametersHolder.values.firstNotNullOfOrNull { it as? Long },
            parametersHolder.values.firstNotNullOfOrNull { it as? String }
        )
    }
}
