/*
 * Builds a SubscribingListViewModel from four scope-resolved dependencies and three caller
 * parameters that are picked by type and may come in any order.
 */
package com.brivalor.module

import com.brivalor.mylibrary.view.viewmodel.SubscribingListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscribingListViewModelCreator : (Scope, ParametersHolder) -> SubscribingListViewModel {
    override fun invoke(scope: Scope, arguments: ParametersHolder): SubscribingListViewModel {
        // Parameters (3L, "k", true) give sourceId 3, sourceKey "k" and canEdit true; only the
        // Boolean is required.
        return SubscribingListViewModel(
            useCase = scope.get(),
            userRepository = scope.get(),
            loginController = scope.get(),
            encryptDecryptUseCase = scope.get(),
            sourceId = arguments.values.filterIsInstance<Long>().firstOrNull(),
            sourceKey = arguments.values.filterIsInstance<String>().firstOrNull(),
            canEdit = arguments.get<Boolean>(),
        )
    }
}
