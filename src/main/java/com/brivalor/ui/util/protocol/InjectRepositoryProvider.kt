/*
 * Resolves an AlbumRepository through Koin on every invocation, so callers can hold this function
 * and defer the lookup until the repository is first needed.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.brivalor.ui.util.protocol

import com.brivalor.domain.repository.AlbumRepository
import kotlin.jvm.internal.Reflection
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the instance from the component's own scope, or from the root scope otherwise.
class InjectRepositoryProvider(private val koinComponent: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> AlbumRepository {
    override fun invoke(): AlbumRepository {
        // A null qualifier selects the unqualified definition, and null parameters mean none are
        // supplied to it; both reach Scope.get unchanged.
        return when (koinComponent) {
            is KoinScopeComponent -> koinComponent.scope
            else -> koinComponent.getKoin().scopeRegistry.rootScope
        }.get(Reflection.getOrCreateKotlinClass(AlbumRepository::class.java), qualifier, parameters)
    }
}
