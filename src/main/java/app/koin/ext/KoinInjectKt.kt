/*
 * Extension functions that set a mutable property to the instance Koin resolves for its reified
 * type, from the default context's root scope, a given Koin's root scope, or a given scope. The
 * lookup passes no qualifier or parameters, and reaching scopeRegistry needs the internal-API
 * opt-in.
 */
@file:OptIn(KoinInternalApi::class)

package app.koin.ext

import kotlin.reflect.KMutableProperty0
import org.koin.core.Koin
import org.koin.core.scope.Scope
import org.koin.core.annotation.KoinInternalApi
import org.koin.mp.KoinPlatformTools

inline fun <reified T: Any> KMutableProperty0<T>.injectFromGlobal() {
    val global: Scope = KoinPlatformTools.defaultContext().get().scopeRegistry.rootScope
    this.set(
        global.get<T>(T::class)
    )
}

inline fun <reified T: Any> KMutableProperty0<T>.injectFromKoin(koin: Koin) {
    val global: Scope = koin.scopeRegistry.rootScope
    this.set(
        global.get<T>(T::class)
    )
}

inline fun <reified T: Any> KMutableProperty0<T>.injectFromScope(scope: Scope) {
    this.set(
        scope.get<T>(T::class)
    )
}
