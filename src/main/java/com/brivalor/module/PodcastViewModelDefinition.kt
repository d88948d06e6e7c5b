/*
 * Builds a PodcastFollowedChannelViewModel for Koin and gives it the ProfileUseCase resolved from
 * the requesting scope.
 */
package com.brivalor.module

import com.brivalor.discover.v5.podcast.fragment.viewmodel.PodcastFollowedChannelViewModel
import com.brivalor.domain.usecase.ProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Despite its name, this object produces PodcastFollowedChannelViewModel; PodcastViewModel comes
 * from PodcastFragmentViewModelDefinition.
 */
internal object PodcastViewModelDefinition : Function2<Scope, ParametersHolder, PodcastFollowedChannelViewModel> {
    override fun invoke(actualSuspendScope: Scope, msnoArguments: ParametersHolder): PodcastFollowedChannelViewModel {
        return PodcastFollowedChannelViewModel(
            actualSuspendScope.get<ProfileUseCase>()
        )
    }
}
