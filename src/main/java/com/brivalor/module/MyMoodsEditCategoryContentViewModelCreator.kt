/*
 * Creates a MyMoodsEditCategoryContentViewModel for Koin; its one use case is resolved from the
 * scope by the constructor's parameter type, and caller parameters are unused.
 */
package com.brivalor.module

import com.brivalor.playnow.mymoods.viewmodel.MyMoodsEditCategoryContentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyMoodsEditCategoryContentViewModelCreator : (Scope, ParametersHolder) -> MyMoodsEditCategoryContentViewModel {
    override fun invoke(scope: Scope, arguments: ParametersHolder): MyMoodsEditCategoryContentViewModel {
        return MyMoodsEditCategoryContentViewModel(
            useCase = scope.get(),
        )
    }
}
