/*
 * Creates a MyMoodsNewCategoryViewModel for Koin, taking its single use case from the given scope
 * and leaving any caller parameters unused.
 */
package com.brivalor.module

import com.brivalor.playnow.mymoods.viewmodel.MyMoodsNewCategoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyMoodsNewCategoryViewModelCreator : (Scope, ParametersHolder) -> MyMoodsNewCategoryViewModel {
    override fun invoke(scope: Scope, arguments: ParametersHolder): MyMoodsNewCategoryViewModel {
        return MyMoodsNewCategoryViewModel(
            useCase = scope.get(),
        )
    }
}
