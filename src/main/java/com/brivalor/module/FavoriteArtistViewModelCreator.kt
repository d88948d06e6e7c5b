package com.brivalor.module

import com.brivalor.mylibrary.view.viewmodel.FavoriteArtistViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Long and String parameters are optional and matched by type, but isMy is read with get, so
 * callers must pass a Boolean.
 */
internal object FavoriteArtistViewModelCreator : (Scope, ParametersHolder) -> FavoriteArtistViewModel {
    override fun invoke(scope: Scope, arguments: ParametersHolder): FavoriteArtistViewModel {
        return FavoriteArtistViewModel(
            repository = scope.get(),
            settingsRepository = scope.get(),
            contentUseCase = scope.get(),
            sourceItemId = arguments.values.filterIsInstance<Long>().firstOrNull(),
            iTunesStorefrontId = arguments.values.filterIsInstance<String>().firstOrNull(),
            isMy = arguments.get<Boolean>(),
        )
    }
}
