package com.brivalor.module

import com.brivalor.discover.v5.podcast.fragment.viewmodel.PodcastFollowedChannelViewModel
import com.brivalor.domain.usecase.ProfileUseCase
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object PodcastViewModelDefinition : Function2<Scope, a_2, PodcastFollowedChannelViewModel> {
    override fun invoke(actualSuspendScope: Scope, msnoArguments: a_2): PodcastFollowedChannelViewModel {
        // Despite the object name, this builds PodcastFollowedChannelViewModel from the profile
        // use case.
        return PodcastFollowedChannelViewModel(
            actualSuspendScope.get<ProfileUseCase>()
        )
    }
}
