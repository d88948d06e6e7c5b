/*
 * Resolves a TrackUseCase from Koin on each invocation, with the given qualifier and parameters,
 * opting into Koin's internal API to reach the scope registry.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.brivalor.ui.fragment.actiondialog

import com.brivalor.domain.usecase.TrackUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LazyKoinInject(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : () -> TrackUseCase {
	override fun invoke(): TrackUseCase {
		// A scoped component resolves from its own scope; any other component falls back to the
		// root scope.
		val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
		return scope.get(qualifier, parameters)
	}
}
