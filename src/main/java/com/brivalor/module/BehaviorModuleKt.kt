/*
 * Exposes the behavior definitions as a Koin module whose singletons are not created at start.
 */
package com.brivalor.module

import org.koin.dsl.module

val behaviorModule = module(false, BehaviorModuleDefinition)

@JvmName("behaviorModuleOf")
fun getBehaviorModule() = behaviorModule
