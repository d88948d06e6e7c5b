/*
 * Resolves a PlaylistInfoUseCase through Koin each time it is invoked; as a () ->
 * PlaylistInfoUseCase it fits wherever a no-argument factory or lazy initializer is expected.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.brivalor.ui.util.protocol

import com.brivalor.domain.usecase.PlaylistInfoUseCase
import kotlin.jvm.internal.Reflection
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the instance from the component's own scope, or from the root scope otherwise.
class InjectBaseUseCaseProvider(
        private val koinComponent: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : () -> PlaylistInfoUseCase {
    override fun invoke(): PlaylistInfoUseCase {
        // Qualifier and parameters pass through unchanged and may be null; whether repeated calls
        // return one shared instance depends on how the type is registered in Koin.
        return when (koinComponent) {
            is KoinScopeComponent -> koinComponent.scope
            else -> koinComponent.getKoin().scopeRegistry.rootScope
        }.get(Reflection.getOrCreateKotlinClass(PlaylistInfoUseCase::class.java), qualifier, parameters)
    }

}
