/*
 * Produces a MyMoodsEditViewModel wired to the scope's MoodUseCase.
 */
package com.brivalor.module

import com.brivalor.domain.usecase.MoodUseCase
import com.brivalor.playnow.mymoods.viewmodel.MyMoodsEditViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyMoodsEditViewModelDefinition : Function2<Scope, ParametersHolder, MyMoodsEditViewModel> {
    override fun invoke(actualSuspendScope: Scope, msnoArguments: ParametersHolder): MyMoodsEditViewModel {
        // PlayNowViewModelDefinition also requests MoodUseCase; whether the two view models share
        // one instance depends on how it is registered.
        return MyMoodsEditViewModel(
            actualSuspendScope.get<MoodUseCase>()
        )
    }
}
