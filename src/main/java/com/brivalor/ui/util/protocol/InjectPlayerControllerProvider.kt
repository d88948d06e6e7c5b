/*
 * Resolves a PlaybackService through Koin on every invocation, in the same way as the other Inject
 * providers here but for the player controller type.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.brivalor.ui.util.protocol

import com.brivalor.service.controller.PlaybackService
import kotlin.jvm.internal.Reflection
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the instance from the component's own scope, or from the root scope otherwise.
class InjectPlayerControllerProvider(private val koinComponent: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> PlaybackService {
    override fun invoke(): PlaybackService {
        // The file-level opt-in covers reaching the root scope through scopeRegistry, which Koin
        // marks internal; Reflection turns the Java class into the KClass that Scope.get expects.
        return when (koinComponent) {
            is KoinScopeComponent -> koinComponent.scope
            else -> koinComponent.getKoin().scopeRegistry.rootScope
        }.get(Reflection.getOrCreateKotlinClass(PlaybackService::class.java), qualifier, parameters)
    }
}
