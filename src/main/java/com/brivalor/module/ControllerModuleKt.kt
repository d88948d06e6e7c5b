/*
 * Wraps the controller definitions in a Koin module without eager creation.
 */
package com.brivalor.module

import org.koin.dsl.module

val controllerModule = module(false, ControllerModuleDefinition)
