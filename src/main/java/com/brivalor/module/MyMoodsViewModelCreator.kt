/*
 * This creator builds a MoodPlaylistAddViewModel, resolving its one use case from the Koin scope
 * and ignoring caller parameters.
 */
package com.brivalor.module

import com.brivalor.playnow.mymoods.viewmodel.MoodPlaylistAddViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyMoodsViewModelCreator : (Scope, ParametersHolder) -> MoodPlaylistAddViewModel {
    override fun invoke(scope: Scope, arguments: ParametersHolder): MoodPlaylistAddViewModel {
        return MoodPlaylistAddViewModel(
            useCase = scope.get(),
        )
    }
}
