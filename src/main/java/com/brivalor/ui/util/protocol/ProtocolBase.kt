/*
 * Base for protocol handlers, holding the shared ProtocolManager with a callback and a silent
 * flag. The withX setters return this, so a caller can configure a handler and call
 * executeWithTitle in one expression.
 */
package com.brivalor.ui.util.protocol

import app.behavior.BehaviorCriteria

abstract class ProtocolBase(val manager: ProtocolManager) {
    companion object {
        const val BRIVALOR_SCHEME = "brivalor://"
        const val KKTV_SCHEME = "kktv://"
    }

    var callback: BehaviorCriteria? = null
    var silent = false

    fun execute(protocol: String) {
        executeWithTitle(protocol, "")
    }

    abstract fun executeWithTitle(protocol: String, title: String)

    fun withSilent(silent: Boolean): ProtocolBase {
        this.silent = silent
        return this
    }

    fun withCallback(callback: BehaviorCriteria?): ProtocolBase {
        this.callback = callback
        return this
    }

}
