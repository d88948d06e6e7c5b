/*
 * Supplies a PlaybackService from Koin on each invocation, resolved with the stored qualifier and
 * parameters; the opt-in permits reading the root scope through the internal scopeRegistry.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.brivalor.service.media

import com.brivalor.service.controller.PlaybackService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ControllerInjectionB(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PlaybackService {
    override fun invoke(): PlaybackService {

        // A component with its own scope resolves there; any other component falls back to the
        // root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(PlaybackService::class, qualifier, parameters)
    }
}
