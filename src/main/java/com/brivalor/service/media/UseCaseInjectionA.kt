/*
 * Supplies an EpisodeUseCase from Koin on each invocation, resolved with the stored qualifier and
 * parameters; the opt-in permits reading the root scope through the internal scopeRegistry.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.brivalor.service.media

import com.brivalor.domain.usecase.EpisodeUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UseCaseInjectionA(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> EpisodeUseCase {
    override fun invoke(): EpisodeUseCase {

        // A component with its own scope resolves there; any other component falls back to the
        // root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(EpisodeUseCase::class, qualifier, parameters)
    }
}
