/*
 * Creates a PodcastDownloadEpisodesViewModel as a Koin factory function.
 */
package com.brivalor.module

import com.brivalor.mylibrary.view.viewmodel.PodcastDownloadEpisodesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MyLibraryViewModelFactory : (Scope, ParametersHolder) -> PodcastDownloadEpisodesViewModel {
    /**
     * The scope supplies both constructor arguments, resolved by type; a missing definition makes
     * get() throw.
     */
    override fun invoke(viewModel: Scope, args: ParametersHolder) = PodcastDownloadEpisodesViewModel(
        viewModel.get(),
        viewModel.get()
    )
}
