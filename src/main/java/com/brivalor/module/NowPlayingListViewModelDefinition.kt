/*
 * Assembles a NowPlayingListViewModel for Koin from four collaborators resolved in the scope: the
 * current-playlist and playback use cases, a NowPlayingListTracker and the PlaybackService.
 */
package com.brivalor.module

import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase
import com.brivalor.domain.usecase.implementation.PlaybackUseCase
import com.brivalor.nowplayinglist.NowPlayingListTracker
import com.brivalor.nowplayinglist.NowPlayingListViewModel
import com.brivalor.service.controller.PlaybackService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NowPlayingListViewModelDefinition : Function2<Scope, ParametersHolder, NowPlayingListViewModel> {
    override fun invoke(actualSuspendScope: Scope, msnoArguments: ParametersHolder): NowPlayingListViewModel {
        // The arguments are resolved top to bottom on each call; PlaybackService is the same type
        // that the payment and play-now factories request.
        return NowPlayingListViewModel(
            actualSuspendScope.get<CurrentPlaylistUseCase>(),
            actualSuspendScope.get<PlaybackUseCase>(),
            actualSuspendScope.get<NowPlayingListTracker>(),
            actualSuspendScope.get<PlaybackService>()
        )
    }
}
