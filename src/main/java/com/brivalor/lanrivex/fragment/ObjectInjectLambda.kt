/*
 * Callable supplier of UserInfo that looks it up in the component's Koin scope on every invoke,
 * passing the optional qualifier and parameters. The opt-in covers the internal getKoinScope call.
 */
@file:OptIn(KoinInternalApi::class)

package com.brivalor.lanrivex.fragment

import android.content.ComponentCallbacks
import com.brivalor.service.`object`.UserInfo
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the dependency from the Koin scope of the given component.
class ObjectInjectLambda(
        callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: Function0<ParametersHolder>?
) : Function0<UserInfo> {

    /**
     * Only the component is kept; the scope is resolved each time invoke runs.
     */
    private val callbacks = callbacks

    override operator fun invoke(): UserInfo {
        // Nothing is cached here; the Koin definition decides whether each call returns the same
        // UserInfo.
        return callbacks.getKoinScope().get(UserInfo::class, qualifier, parameters)
    }
}
