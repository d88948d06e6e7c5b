package com.brivalor.module

import com.brivalor.domain.usecase.LyricsUseCase
import com.brivalor.gptplaylist.viewmodel.GptPlaylistViewModel
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object GptPlaylistViewModelDefinition : Function2<Scope, a_2, GptPlaylistViewModel> {
    override fun invoke(actualSuspendScope: Scope, msnoArguments: a_2): GptPlaylistViewModel {
        // Needs just the lyrics use case. The passed arguments are ignored.
        return GptPlaylistViewModel(
            actualSuspendScope.get<LyricsUseCase>()
        )
    }
}
