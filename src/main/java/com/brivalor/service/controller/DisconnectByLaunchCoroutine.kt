/*
 * Suspending top-level wrapper that simply forwards to CastController.disconnect().
 */
package com.brivalor.service.controller

internal suspend fun disconnectByLaunchCoroutine() {
    CastController.disconnect()
}
