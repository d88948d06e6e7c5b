/*
 * Builds a lowercase, underscore-joined event key that starts with "af". The constructor seeds it
 * with the event name, appendValue chains more parts, and build returns the text.
 */
package com.brivalor.service.`object`.eventlog

import java.util.Locale

class AppsFlyerLogBuilder(val eventName: String) {

    private val stringBuilder = StringBuilder()

    init {
        stringBuilder.clear()
        stringBuilder.append(PREFIX)
        appendValue(eventName)
    }

    companion object {
        private const val SEPARATOR = "_"
        private const val PREFIX = "af"
    }

    fun appendValue(value: String): AppsFlyerLogBuilder {
        if (value.isNotEmpty()) {
            // Trims the value and strips all whitespace, so "Sign Up" becomes "signup" and
            // AppsFlyerLogBuilder("Sign Up").build() gives "af_signup". An empty value adds
            // nothing.
            stringBuilder.append(SEPARATOR).append(value.lowercase(Locale.getDefault()).trim().replace("\\s".toRegex(), ""))
        }
        return this
    }

    fun build(): String = stringBuilder.toString()
}
