/*
 * Koin definition that builds the BadgeApi client through the scope's ServiceFactory.
 */
package com.brivalor.module

import com.brivalor.repository.remote.api.BadgeApi
import com.brivalor.repository.remote.util.ServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteApiDefinitionZ : Function2<Scope, ParametersHolder, BadgeApi> {
    override fun invoke(scope: Scope, it: ParametersHolder): BadgeApi {
        // Looks up ServiceFactory in the scope on every call; the passed parameters go unused.
        return scope.get<ServiceFactory>().createService(BadgeApi::class.java)
    }
}
