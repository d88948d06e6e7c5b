package com.brivalor.kt.extensions

import android.app.PendingIntent
import android.os.Build

/**
 * Adds FLAG_IMMUTABLE, which Android 12 requires on every PendingIntent, on the versions that
 * know it.
 */
fun Int.toPendingIntentFlags(): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) this or PendingIntent.FLAG_IMMUTABLE else this

/**
 * Adds FLAG_MUTABLE on Android 12 and later, for intents the system fills in.
 */
fun mutableFlags(flags: Int): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) flags or PendingIntent.FLAG_MUTABLE else flags
