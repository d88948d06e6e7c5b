/*
 * Builds the MyLibraryViewModel from the mylibrary2 package out of two scope-resolved use cases
 * and an optional id and key taken from caller parameters.
 */
package com.brivalor.module

import com.brivalor.mylibrary2.MyLibraryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyLibrary2ViewModelCreator : (Scope, ParametersHolder) -> MyLibraryViewModel {
    override fun invoke(scope: Scope, arguments: ParametersHolder): MyLibraryViewModel {
        // The first Long and the first String among the parameters are used, and each is null when
        // absent.
        return MyLibraryViewModel(
            myLibraryUseCase = scope.get(),
            encryptDecryptUseCase = scope.get(),
            sourceId = arguments.values.filterIsInstance<Long>().firstOrNull(),
            sourceKey = arguments.values.filterIsInstance<String>().firstOrNull(),
        )
    }
}
