/*
 * Builds a FavoriteArtistViewModel from dependencies resolved in the Koin scope and from caller
 * parameters that are matched by type rather than by position.
 */
package com.brivalor.module

import com.brivalor.mylibrary.view.viewmodel.FavoriteArtistViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoriteArtistViewModelCreator : (Scope, ParametersHolder) -> FavoriteArtistViewModel {
    override fun invoke(scope: Scope, arguments: ParametersHolder): FavoriteArtistViewModel {
        // Parameters (7L, "k", false) give sourceId 7, sourceKey "k" and isSelf false; a missing
        // Long or String becomes null.
        return FavoriteArtistViewModel(
            userRepository = scope.get(),
            userProfileRepository = scope.get(),
            encryptDecryptUseCase = scope.get(),
            sourceId = arguments.values.filterIsInstance<Long>().firstOrNull(),
            sourceKey = arguments.values.filterIsInstance<String>().firstOrNull(),
            isSelf = arguments.get<Boolean>(),
        )
    }
}
