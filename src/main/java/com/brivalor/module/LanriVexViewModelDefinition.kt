/*
 * Builds an UpcomingViewModel for Koin from the TrackFavoriteUseCase found in the requesting
 * scope.
 */
package com.brivalor.module

import com.brivalor.domain.usecase.TrackFavoriteUseCase
import com.brivalor.lanrivex.viewmodel.UpcomingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LanriVexViewModelDefinition : Function2<Scope, ParametersHolder, UpcomingViewModel> {
    override fun invoke(actualSuspendScope: Scope, msnoArguments: ParametersHolder): UpcomingViewModel {
        // The object holds no state, so this one shared object can serve every creation request.
        return UpcomingViewModel(
            actualSuspendScope.get<TrackFavoriteUseCase>()
        )
    }
}
