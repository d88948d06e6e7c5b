package com.brivalor.module

import com.brivalor.domain.usecase.ArtistListUseCase
import com.brivalor.ui.tellus.viewmodel.TellUsSearchViewModel
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object TellusViewModelDefinition : Function2<Scope, a_2, TellUsSearchViewModel> {
    /**
     * Only the artist use case is resolved. The second parameter goes unused.
     */
    override fun invoke(actualSuspendScope: Scope, msnoArguments: a_2): TellUsSearchViewModel {
        return TellUsSearchViewModel(
            actualSuspendScope.get<ArtistListUseCase>()
        )
    }
}
