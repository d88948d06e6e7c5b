/*
 * Resolve helpers for Koin components: a fetches a dependency at once, c defers it behind a Kotlin
 * Lazy. Both use the component's own scope when it is a KoinScopeComponent, otherwise the root
 * scope.
 */
@file:JvmName("b_2")
@file:OptIn(KoinInternalApi::class)

package org.koin.core.component

import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import org.koin.mp.KoinPlatformTools

// Resolves T from the component's own scope when it has one, otherwise from the root scope.
inline fun <reified T : Any> KoinComponent.a(qualifier: Qualifier? = null, noinline parameters: (() -> ParametersHolder)? = null): T {
    val scope = if (this is KoinScopeComponent) this.scope else this.getKoin().scopeRegistry.rootScope
    return scope.get(T::class, qualifier, parameters)
}

/**
 * Lazy form of a; thread safety follows the platform's default lazy mode unless another mode is
 * passed.
 */
inline fun <reified T : Any> KoinComponent.c(
    qualifier: Qualifier? = null,
    mode: LazyThreadSafetyMode = KoinPlatformTools.defaultLazyMode(),
    noinline parameters: (() -> ParametersHolder)? = null
): Lazy<T> {
    // The scope is picked and the lookup made only on first access of value, after which the Lazy
    // keeps the result.
    return lazy(mode) {
        val scope = if (this is KoinScopeComponent) this.scope else this.getKoin().scopeRegistry.rootScope
        scope.get(T::class, qualifier, parameters)
    }
}
