/*
 * Creates a GptPlaylistViewModel for Koin and hands it the LyricsUseCase resolved from the
 * requesting scope.
 */
package com.brivalor.module

import com.brivalor.domain.usecase.LyricsUseCase
import com.brivalor.gptplaylist.viewmodel.GptPlaylistViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GptPlaylistViewModelDefinition : Function2<Scope, ParametersHolder, GptPlaylistViewModel> {
    override fun invoke(actualSuspendScope: Scope, msnoArguments: ParametersHolder): GptPlaylistViewModel {
        // The use case is looked up on each invocation, so its lifetime follows how LyricsUseCase
        // is registered.
        return GptPlaylistViewModel(
            actualSuspendScope.get<LyricsUseCase>()
        )
    }
}
