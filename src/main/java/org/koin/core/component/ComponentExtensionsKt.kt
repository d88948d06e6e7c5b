@file:JvmName("b_2")

package org.koin.core.component

import org.koin.core.parameter.ParametersHolder as MsnoArguments
import app.keys.StringValue
import platform.AppDispatchers

// Resolves T from the component's own scope when it has one, otherwise from the root scope.
inline fun <reified T : Any> KoinComponent.a(qualifier: StringValue? = null, parameters: (() -> MsnoArguments)? = null): T {
    // Checked on every call, so a component implementing KoinScopeComponent never falls back to
    // the root scope.
    val scope = if (this is KoinScopeComponent) this.scope else this.getKoin().scopeRegistry.rootScope
    return scope.get(T::class, qualifier, parameters)
}

inline fun <reified T : Any> KoinComponent.c(
    qualifier: StringValue? = null,
    mode: LazyThreadSafetyMode = AppDispatchers.defaultLazyMode(),
    parameters: (() -> MsnoArguments)? = null
): Lazy<T> {
    // The scope is chosen on first access, not when the delegate is created.
    return lazy(mode) {
        val scope = if (this is KoinScopeComponent) this.scope else this.getKoin().scopeRegistry.rootScope
        scope.get(T::class, qualifier, parameters)
    }
}
