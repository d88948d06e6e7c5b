package com.brivalor.module

import com.brivalor.mylibrary.view.viewmodel.SharedPlaylistViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Same parameters as FavoriteArtistViewModelCreator: an optional Long and String matched by type,
 * and a required Boolean for isMy.
 */
internal object SharedPlaylistViewModelCreator : (Scope, ParametersHolder) -> SharedPlaylistViewModel {
    override fun invoke(scope: Scope, arguments: ParametersHolder): SharedPlaylistViewModel {
        return SharedPlaylistViewModel(
            playlistUseCase = scope.get(),
            contentUseCase = scope.get(),
            sourceItemId = arguments.values.filterIsInstance<Long>().firstOrNull(),
            iTunesStorefrontId = arguments.values.filterIsInstance<String>().firstOrNull(),
            isMy = arguments.get<Boolean>(),
        )
    }
}
