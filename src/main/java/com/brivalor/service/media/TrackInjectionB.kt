/*
 * Supplies a UserInfo from Koin on each invocation, resolved with the stored qualifier and
 * parameters; the opt-in permits reading the root scope through the internal scopeRegistry.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.brivalor.service.media

import com.brivalor.service.`object`.UserInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TrackInjectionB(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UserInfo {
    override fun invoke(): UserInfo {

        // A component with its own scope resolves there; any other component uses the root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(UserInfo::class, qualifier, parameters)
    }
}
