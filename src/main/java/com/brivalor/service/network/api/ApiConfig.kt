package com.brivalor.service.network.api

/**
 * The session the API classes of this package send with their requests, and the host that the
 * last login named for them. LoginController sets both on login and clears the session on logout.
 */
object ApiConfig {
    @JvmField
    var sessionId = ""

    @JvmField
    var apiHost = ""

    /**
     * What the API classes of this package run after a request by default: nothing.
     */
    @JvmStatic
    fun getDefault(): Runnable = com.brivalor.service.util.NoOpTasks.create()
}
