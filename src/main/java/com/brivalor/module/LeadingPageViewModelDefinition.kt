/*
 * Creates a LeadingPageMediaViewModel for Koin without taking anything from the scope.
 */
package com.brivalor.module

import com.brivalor.ui.leadingpage.LeadingPageMediaViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LeadingPageViewModelDefinition : Function2<Scope, ParametersHolder, LeadingPageMediaViewModel> {
    override fun invoke(actualSuspendScope: Scope, msnoArguments: ParametersHolder): LeadingPageMediaViewModel {
        // Because there are no get calls, creation cannot fail on a missing definition.
        return LeadingPageMediaViewModel()
    }
}
