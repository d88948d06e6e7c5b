/*
 * Supplies Koin with a function that assembles a FixedWindowViewModel from three dependencies
 * resolved out of the calling scope.
 */
package com.brivalor.module

import com.brivalor.domain.repository.PlaybackRepository
import com.brivalor.fixedwindow.FixedWindowViewModel
import com.brivalor.fixedwindow.ReminderEventReporter
import com.brivalor.service.`object`.UserInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FixedWindowViewModelDefinition : Function2<Scope, ParametersHolder, FixedWindowViewModel> {
    override fun invoke(actualSuspendScope: Scope, msnoArguments: ParametersHolder): FixedWindowViewModel {
        // Each get runs on every call, in argument order; a missing definition makes get throw, so
        // no view model is built.
        return FixedWindowViewModel(
            actualSuspendScope.get<UserInfo>(),
            actualSuspendScope.get<PlaybackRepository>(),
            actualSuspendScope.get<ReminderEventReporter>()
        )
    }
}
