/*
 * Builds a SharedPlaylistViewModel from two scope-resolved use cases plus an id, a key and an edit
 * flag, each picked from the caller parameters by type.
 */
package com.brivalor.module

import com.brivalor.mylibrary.view.viewmodel.SharedPlaylistViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedPlaylistViewModelCreator : (Scope, ParametersHolder) -> SharedPlaylistViewModel {
    override fun invoke(scope: Scope, arguments: ParametersHolder): SharedPlaylistViewModel {
        // isEditable needs a Boolean parameter, because get returns a non-null value; the id and
        // key may be absent and then become null.
        return SharedPlaylistViewModel(
            userPlaylistUseCase = scope.get(),
            encryptDecryptUseCase = scope.get(),
            sourceId = arguments.values.filterIsInstance<Long>().firstOrNull(),
            sourceKey = arguments.values.filterIsInstance<String>().firstOrNull(),
            isEditable = arguments.get<Boolean>(),
        )
    }
}
