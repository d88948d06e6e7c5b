/*
 * Builds a TellUsSearchViewModel for Koin and feeds it the ArtistListUseCase resolved from the
 * scope passed in.
 */
package com.brivalor.module

import com.brivalor.domain.usecase.ArtistListUseCase
import com.brivalor.ui.tellus.viewmodel.TellUsSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TellusViewModelDefinition : Function2<Scope, ParametersHolder, TellUsSearchViewModel> {
    override fun invoke(actualSuspendScope: Scope, msnoArguments: ParametersHolder): TellUsSearchViewModel {
        // The object holds no state, so it builds a new view model on every call.
        return TellUsSearchViewModel(
            actualSuspendScope.get<ArtistListUseCase>()
        )
    }
}
