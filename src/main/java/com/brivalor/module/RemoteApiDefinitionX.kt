/*
 * Koin definition that builds the AccountApi client through the scope's ServiceFactory.
 */
package com.brivalor.module

import com.brivalor.repository.remote.api.AccountApi
import com.brivalor.repository.remote.util.ServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteApiDefinitionX : Function2<Scope, ParametersHolder, AccountApi> {
    override fun invoke(scope: Scope, it: ParametersHolder): AccountApi {
        // Looks up ServiceFactory in the scope on every call; the passed parameters go unused.
        return scope.get<ServiceFactory>().createService(AccountApi::class.java)
    }
}
