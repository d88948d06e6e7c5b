/*
 * Koin definition that builds the ChartApi client through the scope's ServiceFactory.
 */
package com.brivalor.module

import com.brivalor.repository.remote.api.ChartApi
import com.brivalor.repository.remote.util.ServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteApiDefinitionY : Function2<Scope, ParametersHolder, ChartApi> {
    override fun invoke(scope: Scope, it: ParametersHolder): ChartApi {
        // Looks up ServiceFactory in the scope on every call; the passed parameters go unused.
        return scope.get<ServiceFactory>().createService(ChartApi::class.java)
    }
}
