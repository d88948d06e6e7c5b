/*
 * Creates a PodcastChannelViewModel as a Koin factory function.
 */
package com.brivalor.module

import com.brivalor.discover.v5.podcast.fragment.viewmodel.PodcastChannelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DiscoverPodcastViewModelFactory : (Scope, ParametersHolder) -> PodcastChannelViewModel {
    /**
     * Each get() call resolves one constructor argument from the scope by that argument's declared
     * type.
     */
    override fun invoke(viewModel: Scope, args: ParametersHolder) = PodcastChannelViewModel(
        viewModel.get(),
        viewModel.get()
    )
}
