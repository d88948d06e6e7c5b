/*
 * Reads SIM and radio details from the device's telephony manager and reduces them to small
 * values: the mobile country and network codes as integers, a generation label from 2G to 5G, the
 * operator name and whether the device has a phone radio. Each method gets the manager from
 * TelephonyManagerProvider at call time and keeps no state. When the manager is missing, each
 * method falls back to a default: -1, "unknown", "UNKNOWN" or false.
 */
package com.brivalor.library.network

import android.annotation.SuppressLint
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import com.brivalor.ui.KKApp
import telephony.TelephonyManagerProvider

/**
 * Generation labels returned by networkType; connectionTypeName in NetworkStateManager passes them
 * on for cellular links.
 */
object CellularInfo {

    private const val TYPE_2G = "2G"
    private const val TYPE_3G = "3G"
    private const val TYPE_4G = "4G"
    private const val TYPE_5G = "5G"
    private const val TYPE_UNKNOWN = "unknown"

    /**
     * The SIM operator string starts with the three-digit country code, so "310260" gives 310; -1
     * when there is no manager, the sim state is not 5 or the string is shorter than four
     * characters.
     */
    fun mobileCountryCode(): Int {
        return TelephonyManagerProvider.telephonyManager().takeIf { (it?.simState ?: 0) == 5 && it!!.simOperator.length >= 4 }?.let {
            it.simOperator.substring(0, 3).toInt()
        } ?: -1
    }

    /**
     * Takes everything after the first three characters, so "310260" gives 260 and "23415" gives
     * 15; the same guard as mobileCountryCode yields -1.
     */
    fun mobileNetworkCode(): Int {
        return TelephonyManagerProvider.telephonyManager().takeIf { (it?.simState ?: 0) == 5 && it!!.simOperator.length >= 4 }?.let {
            it.simOperator.substring(3).toInt()
        } ?: -1
    }

    @SuppressLint("MissingPermission")
    fun networkType(): String {
        // Without READ_PHONE_STATE, or without a manager, the type stays 0, which no branch below
        // matches, so the result is "unknown".
        val type = if (ContextCompat.checkSelfPermission(KKApp.applicationContext(), android.Manifest.permission.READ_PHONE_STATE) == PermissionChecker.PERMISSION_GRANTED) {
            TelephonyManagerProvider.telephonyManager()?.let {
                // Only API levels above M read dataNetworkType; M and below read networkType.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    it.dataNetworkType
                } else {
                    it.networkType
                }
            } ?: 0
        } else {
            0
        }
        return when (type) {
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_IDEN -> {
                TYPE_2G
            }
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_UMTS -> {
                TYPE_3G
            }
            TelephonyManager.NETWORK_TYPE_LTE -> {
                TYPE_4G
            }
            TelephonyManager.NETWORK_TYPE_NR -> {
                TYPE_5G
            }
            else -> {
                TYPE_UNKNOWN
            }
        }
    }

    fun operatorName(): String {
        // The fallback here is upper-case "UNKNOWN", unlike the lower-case label from networkType.
        return TelephonyManagerProvider.telephonyManager()?.networkOperatorName ?: "UNKNOWN"
    }

    fun hasPhoneService(): Boolean {
        return TelephonyManagerProvider.telephonyManager()?.let {
            // True for any radio type except PHONE_TYPE_NONE; false when no manager is available.
            it.phoneType != TelephonyManager.PHONE_TYPE_NONE
        } ?: return false
    }
}
