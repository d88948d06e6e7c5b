package com.brivalor.module

import com.brivalor.mylibrary.view.viewmodel.SubscribingListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Four dependencies come from the scope; the caller supplies an optional Long and String, matched
 * by type, and a required Boolean for isMy.
 */
internal object SubscribingListViewModelCreator : (Scope, ParametersHolder) -> SubscribingListViewModel {
    override fun invoke(scope: Scope, arguments: ParametersHolder): SubscribingListViewModel {
        return SubscribingListViewModel(
            profileUseCase = scope.get(),
            repository = scope.get(),
            playbackService = scope.get(),
            contentUseCase = scope.get(),
            sourceItemId = arguments.values.filterIsInstance<Long>().firstOrNull(),
            iTunesStorefrontId = arguments.values.filterIsInstance<String>().firstOrNull(),
            isMy = arguments.get<Boolean>(),
        )
    }
}
