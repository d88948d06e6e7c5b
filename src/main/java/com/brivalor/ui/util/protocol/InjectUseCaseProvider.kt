/*
 * Resolves an EpisodeUseCase through Koin on every invocation; being a plain function type, it can
 * be handed to lazy or called directly.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.brivalor.ui.util.protocol

import com.brivalor.domain.usecase.EpisodeUseCase
import kotlin.jvm.internal.Reflection
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the instance from the component's own scope, or from the root scope otherwise.
class InjectUseCaseProvider(private val koinComponent: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> EpisodeUseCase {
    override fun invoke(): EpisodeUseCase {
        // The lookup runs again on each call, so a missing definition surfaces as a Koin failure
        // only when invoke runs, not at construction.
        return when (koinComponent) {
            is KoinScopeComponent -> koinComponent.scope
            else -> koinComponent.getKoin().scopeRegistry.rootScope
        }.get(Reflection.getOrCreateKotlinClass(EpisodeUseCase::class.java), qualifier, parameters)
    }
}
