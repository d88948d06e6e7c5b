/*
 * Creates a PlayNowViewModel for Koin by resolving six dependencies from the calling scope: three
 * use cases, two event-tracking objects and the PlaybackService.
 */
package com.brivalor.module

import com.brivalor.domain.usecase.MoodUseCase
import com.brivalor.domain.usecase.PlayQueueUseCase
import com.brivalor.domain.usecase.PlaylistInfoUseCase
import com.brivalor.fixedwindow.ReminderEventReporter
import com.brivalor.playnow.PlayNowEventTracker
import com.brivalor.playnow.viewmodel.PlayNowViewModel
import com.brivalor.service.controller.PlaybackService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayNowViewModelDefinition : Function2<Scope, ParametersHolder, PlayNowViewModel> {
    override fun invoke(actualSuspendScope: Scope, msnoArguments: ParametersHolder): PlayNowViewModel {
        // Each get happens once per creation, in the order written, and the arguments are
        // positional, so they must follow the constructor's parameter order. ReminderEventReporter
        // is the same type that the fixed-window factory requests.
        return PlayNowViewModel(
            actualSuspendScope.get<PlayQueueUseCase>(),
            actualSuspendScope.get<MoodUseCase>(),
            actualSuspendScope.get<PlaylistInfoUseCase>(),
            actualSuspendScope.get<PlayNowEventTracker>(),
            actualSuspendScope.get<ReminderEventReporter>(),
            actualSuspendScope.get<PlaybackService>()
        )
    }
}
