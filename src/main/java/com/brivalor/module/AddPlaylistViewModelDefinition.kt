/*
 * Builds an AddPlaylistViewModel for Koin from dependencies resolved in the scope, and constructs
 * two playlist controllers directly around the scope's UserPreferences.
 */
package com.brivalor.module

import com.brivalor.addplaylist.AddPlaylistController
import com.brivalor.addplaylist.AddPlaylistViewModel
import com.brivalor.addplaylist.CustomPlaylistController
import com.brivalor.domain.datasource.local.LocalControllerProvider
import com.brivalor.domain.usecase.AddPlaylistUseCase
import com.brivalor.service.preferences.UserPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddPlaylistViewModelDefinition : Function2<Scope, ParametersHolder, AddPlaylistViewModel> {
    override fun invoke(actualSuspendScope: Scope, msnoArguments: ParametersHolder): AddPlaylistViewModel {
        // Both controllers are built fresh on each call instead of being resolved, so each view
        // model gets its own pair; they share a UserPreferences instance only if that type is
        // registered as single or scoped.
        return AddPlaylistViewModel(
            actualSuspendScope.get<AddPlaylistUseCase>(),
            CustomPlaylistController(actualSuspendScope.get<UserPreferences>()),
            AddPlaylistController(actualSuspendScope.get<UserPreferences>()),
            actualSuspendScope.get<LocalControllerProvider>()
        )
    }
}
