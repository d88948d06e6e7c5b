/*
 * Sends app log calls and key/value parameters to Firebase Crashlytics through default interface
 * methods, so implementers supply only isLoggable and setCollectionEnabled. logObject dispatches
 * by message type. Strings and throwables go through writeLog, which filters by priority and
 * isLoggable before sending a breadcrumb line and recording any throwable. ParamsProvider values
 * become custom keys via logEntries.
 */
package com.brivalor.library.utils

import android.util.Log
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

interface CrashlyticsReport {

    companion object {
        const val MIN_LOG_LEVEL = Log.INFO
        const val TAG = "CRASHLYTICS"
    }

    fun log(message: String) {
        Firebase.crashlytics.log(message)
    }

    fun logException(exception: Throwable) {
        Firebase.crashlytics.recordException(exception)
    }

    fun isLoggable(): Boolean

    fun writeLog(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // Drops VERBOSE and DEBUG because they rank below INFO, and drops everything when
        // isLoggable is false; for example, priority 3 returns here.
        if (priority < MIN_LOG_LEVEL || !isLoggable()) {
            return
        }

        // Single-letter label for the Android log priority
        val logLevel = when(priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            // ERROR and ASSERT both map to "E", while unmatched priorities keep their number, as
            // in "? (9)".
            Log.ERROR,
            Log.ASSERT -> "E"
            else -> "? ($priority)"
        }

        // Produces lines like "W/Net: timeout", and a null tag prints as "null".
        log("$logLevel/$tag: $message")

        if (throwable != null) {
            logException(throwable)
        }
    }

    fun setCustomKeys(keysAndValues: CustomKeysAndValues) {
        Firebase.crashlytics.setCustomKeys(keysAndValues)
    }

    fun logEntries(params: ParamsProvider) {
        val crashlyticsKeys = CustomKeysAndValues.Builder()
        val payload = params.getParams()
        for ((key, value) in payload) {
            // Int, String and Boolean keep their types, other values are stored as their toString
            // text, and null values are skipped.
            when (value) {
                is Int -> crashlyticsKeys.putInt(key, value)
                is String -> crashlyticsKeys.putString(key, value)
                is Boolean -> crashlyticsKeys.putBoolean(key, value)
                else -> {
                    value?.toString()?.let {
                        crashlyticsKeys.putString(key, it)
                    }
                }
            }
        }

        setCustomKeys(crashlyticsKeys.build())
    }

    fun logObject(priority: Int, tag: String?, message: Any) {
        // Unsupported types are reported at ERROR under TAG with an IllegalArgumentException, so
        // they pass the priority check.
        when (message) {
            is String -> {
                writeLog(
                    priority,
                    tag,
                    message,
                    null
                )
            }
            is Throwable -> {
                writeLog(
                    priority,
                    tag,
                    message.toString(),
                    message
                )
            }
            is ParamsProvider -> {
                // This path ignores priority and isLoggable, since logEntries sets keys without
                // either check.
                logEntries(message)
            }
            else -> writeLog(Log.ERROR, TAG, "Unknown message type: ${message.javaClass.name}", IllegalArgumentException("Unknown message type: ${message.javaClass.name}"))
        }
    }

    fun setCollectionEnabled(enabled: Boolean)
}
