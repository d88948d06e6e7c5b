package com.brivalor.module

import com.brivalor.ui.leadingpage.LeadingPageMediaViewModel
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object LeadingPageViewModelDefinition : Function2<Scope, a_2, LeadingPageMediaViewModel> {
    override fun invoke(actualSuspendScope: Scope, msnoArguments: a_2): LeadingPageMediaViewModel {
        // Takes no dependencies. The scope and the arguments are both unused here.
        return LeadingPageMediaViewModel()
    }
}
