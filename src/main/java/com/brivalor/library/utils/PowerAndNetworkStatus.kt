/*
 * Reports whether the device limits this app's power use and background data, as a parameter map.
 * Each value is read once from its platform service, the first time getParams runs, and then
 * cached for the life of this object.
 */
package com.brivalor.library.utils

import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.app.ActivityManager
import com.brivalor.library.network.NetworkStateManager

class PowerAndNetworkStatus(val context: Context) : ParamsProvider {
    /**
     * Stays a Boolean, and falls back to false when the power service is unavailable.
     */
    private val powerSaveMode by lazy {
        (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isPowerSaveMode ?: false
    }

    private val batteryOptimization by lazy {
        // Yields "true" or "false", "null" if the service is missing, or "OS_NOT_SUPPORTED" below
        // API 23.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isIgnoringBatteryOptimizations(context.packageName).toString()
        } else {
            "OS_NOT_SUPPORTED"
        }
    }

    private val backgroundRestricted by lazy {
        // Same string scheme as above, but needs API 28.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.isBackgroundRestricted.toString()
        } else {
            "OS_NOT_SUPPORTED"
        }
    }

    private val networkInfo by lazy {
        NetworkStateManager.restrictBackgroundStatus().toString()
    }

    /**
     * A new map is built on each call, but the lazy values inside it never refresh, so later
     * changes in power or network state are not seen.
     */
    override fun getParams(): HashMap<String, Any> = hashMapOf(
        "power_manager_is_power_save_mode" to powerSaveMode,
        "power_manager_is_ignoring_battery_optimizations" to batteryOptimization,
        "activity_manager_background_restricted" to backgroundRestricted,
        "connectivity_manager_restrict_background_Status" to networkInfo
    )
}
