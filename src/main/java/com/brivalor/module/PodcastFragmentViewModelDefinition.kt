/*
 * Supplies Koin with a builder for PodcastViewModel that passes in the scope's
 * PlaylistSyncUseCase.
 */
package com.brivalor.module

import com.brivalor.discover.v5.podcast.fragment.viewmodel.PodcastViewModel
import com.brivalor.domain.usecase.PlaylistSyncUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This object is named for the fragment package, while PodcastViewModelDefinition builds
 * PodcastFollowedChannelViewModel instead.
 */
internal object PodcastFragmentViewModelDefinition : Function2<Scope, ParametersHolder, PodcastViewModel> {
    override fun invoke(actualSuspendScope: Scope, msnoArguments: ParametersHolder): PodcastViewModel {
        return PodcastViewModel(
            actualSuspendScope.get<PlaylistSyncUseCase>()
        )
    }
}
