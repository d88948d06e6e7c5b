/*
 * Caches orientation, the maximum and current window bounds, and whether a hinge-angle sensor
 * exists, in mutable static fields that Java callers can read directly. updateWindowMetrics has to
 * run before the query methods mean anything. Until it does, every size is 0, so isLandscape,
 * isPortrait and isHalfHeight all return true.
 */
package com.brivalor.ui.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import androidx.window.layout.WindowMetricsCalculator
import kotlin.jvm.JvmStatic

object WindowSizeHelper {
    @JvmField
    var orientation = Configuration.ORIENTATION_UNDEFINED
    @JvmField
    var maxWidth = 0
    @JvmField
    var maxHeight = 0
    @JvmField
    var currentWidth = 0
    @JvmField
    var currentHeight = 0
    @JvmField
    var hasHingeSensor = false

    @JvmStatic
    fun updateWindowMetrics(context: Context, configuration: Configuration) {
        // Copied from the configuration, while isLandscape and isPortrait compare the current
        // bounds, so the two can disagree.
        orientation = configuration.orientation
        val windowMetricsCalculator = WindowMetricsCalculator.getOrCreate()
        val windowMaxMetrics = windowMetricsCalculator.computeMaximumWindowMetrics(context)
        // isHalfHeight halves this value with integer division, so for a maxHeight of 2001 the
        // limit is 1000.
        maxHeight = windowMaxMetrics.bounds.height()
        maxWidth = windowMaxMetrics.bounds.width()
        // In split-screen or freeform windows the current bounds can be smaller than the maximum
        // bounds.
        val windowMetrics = windowMetricsCalculator.computeCurrentWindowMetrics(context)
        currentHeight = windowMetrics.bounds.height()
        currentWidth = windowMetrics.bounds.width()

        // The hinge-angle feature constant exists only from API 31. On older versions the field
        // keeps its previous value, which is false at start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            hasHingeSensor = context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)
        }
    }

    // True when the current window uses at most half of the maximum window height
    @JvmStatic
    fun isHalfHeight() = currentHeight <= maxHeight / 2

    /**
     * A square window, for example 1080 by 1080, counts as landscape and as portrait at once.
     */
    @JvmStatic
    fun isLandscape() = currentWidth >= currentHeight

    @JvmStatic
    fun isPortrait() = currentHeight >= currentWidth
}
