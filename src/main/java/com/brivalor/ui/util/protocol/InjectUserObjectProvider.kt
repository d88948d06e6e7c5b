/*
 * Resolves a UserInfo through Koin on every invocation, choosing the component's scope or the root
 * scope exactly as the sibling providers do.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.brivalor.ui.util.protocol

import com.brivalor.service.`object`.UserInfo
import kotlin.jvm.internal.Reflection
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the instance from the component's own scope, or from the root scope otherwise.
class InjectUserObjectProvider(private val koinComponent: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> UserInfo {
    override fun invoke(): UserInfo {
        // Nothing is cached here; each call asks Koin again, so reuse of one UserInfo depends on
        // its Koin registration.
        return when (koinComponent) {
            is KoinScopeComponent -> koinComponent.scope
            else -> koinComponent.getKoin().scopeRegistry.rootScope
        }.get(Reflection.getOrCreateKotlinClass(UserInfo::class.java), qualifier, parameters)
    }
}
