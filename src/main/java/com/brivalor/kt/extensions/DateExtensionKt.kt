/*
 * Turns epoch times into text with SimpleDateFormat in the device's default locale, and durations
 * into minutes and seconds.
 */
@file:JvmName("DateExtensionKt")

package com.brivalor.kt.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Long.formatDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
/**
 * Scales seconds to milliseconds first, e.g. 90 becomes 90000, then reuses formatDate.
 */
fun Long.formatDateFromSeconds(pattern: String): String = (this * 1000).formatDate(pattern)
// Formats a duration in milliseconds as mm:ss.
fun Long.formatDuration(): String = "%02d:%02d".format(Locale.US, this / 1000 / 60, this / 1000 % 60)
