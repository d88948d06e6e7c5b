/*
 * A callable supplier of PlaybackService: each invoke fetches it from the component's Koin scope
 * with the optional qualifier and parameters. The opt-in is there because getKoinScope is internal
 * Koin API.
 */
@file:OptIn(KoinInternalApi::class)

package com.brivalor.lanrivex.fragment

import android.content.ComponentCallbacks
import com.brivalor.service.controller.PlaybackService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the dependency from the Koin scope of the given component.
class ControllerInjectLambda(
        callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: Function0<ParametersHolder>?
) : Function0<PlaybackService> {

    /**
     * Keeps the component so the scope is looked up on each call, not at construction.
     */
    private val callbacks = callbacks

    override operator fun invoke(): PlaybackService {
        // Nothing is cached here; whether calls share one instance depends on the Koin definition.
        return callbacks.getKoinScope().get(PlaybackService::class, qualifier, parameters)
    }
}
