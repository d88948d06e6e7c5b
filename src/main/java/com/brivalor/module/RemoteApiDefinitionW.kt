/*
 * Koin definition that builds the MemberPaymentApi client through the scope's ServiceFactory.
 */
package com.brivalor.module

import com.brivalor.repository.remote.api.MemberPaymentApi
import com.brivalor.repository.remote.util.ServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteApiDefinitionW : Function2<Scope, ParametersHolder, MemberPaymentApi> {
    override fun invoke(scope: Scope, it: ParametersHolder): MemberPaymentApi {
        // Looks up ServiceFactory in the scope on every call; the passed parameters go unused.
        return scope.get<ServiceFactory>().createService(MemberPaymentApi::class.java)
    }
}
