/*
 * Creates and finds Koin scopes tied to one object: d builds the scope id from the class's full
 * name plus hashCode, e builds the qualifier from the class, and a, c, f and g create or look up
 * the scope through those.
 */
@file:JvmName("d_2")

package org.koin.core.component

import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

fun <T : KoinScopeComponent> T.a(source: Any? = null): Scope {
    return getKoin().createScope(d(), e(), source)
}

// Reuses an existing scope for this component, creating it only when none is registered.
fun <T : KoinScopeComponent> T.c(): Lazy<Scope> {
    return lazy { f() ?: a(source = null) }
}

fun <T : Any> T.d(): String {
    return this::class.getFullName() + "@" + hashCode()
}

fun <T : Any> T.e(): TypeQualifier {
    return TypeQualifier(this::class)
}

fun <T : KoinScopeComponent> T.f(): Scope? {
    return getKoin().getScopeOrNull(d())
}

/**
 * Unlike c, it never checks for an existing scope and creates one on first access.
 */
fun <T : KoinScopeComponent> T.g(): Lazy<Scope> {
    return lazy { a(source = null) }
}
