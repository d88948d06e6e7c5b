/*
 * Creates an AdvancedSettingsViewModel for Koin from the scope's UserPreferences and an
 * AdvancedSettingsProvider, which is imported from the app.settings.items package.
 */
package com.brivalor.module

import com.brivalor.service.preferences.UserPreferences
import com.brivalor.settings.viewmodel.AdvancedSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.settings.items.AdvancedSettingsProvider

internal object SettingsViewModelDefinition : Function2<Scope, ParametersHolder, AdvancedSettingsViewModel> {
    override fun invoke(actualSuspendScope: Scope, msnoArguments: ParametersHolder): AdvancedSettingsViewModel {
        // Both are resolved on each call; a missing AdvancedSettingsProvider definition makes get
        // throw.
        return AdvancedSettingsViewModel(
            actualSuspendScope.get<UserPreferences>(),
            actualSuspendScope.get<AdvancedSettingsProvider>()
        )
    }
}
