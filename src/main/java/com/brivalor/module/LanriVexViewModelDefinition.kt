package com.brivalor.module

import com.brivalor.domain.usecase.TrackFavoriteUseCase
import com.brivalor.lanrivex.viewmodel.UpcomingViewModel
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object LanriVexViewModelDefinition : Function2<Scope, a_2, UpcomingViewModel> {
    override fun invoke(actualSuspendScope: Scope, msnoArguments: a_2): UpcomingViewModel {
        // Resolves one use case and returns a new instance on every call.
        return UpcomingViewModel(
            actualSuspendScope.get<TrackFavoriteUseCase>()
        )
    }
}
