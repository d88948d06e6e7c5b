/*
 * Chooses the HTTP protocol version used with okhttp from a user preference and a device check.
 * HTTP/2 is picked only when the preference enables it and the device's brand and model match no
 * entry on a fixed exclusion list.
 */
package com.brivalor.service.util

import android.os.Build
import com.brivalor.service.preferences.PreferenceManager2
import okhttp3.Protocol

object ProtocolHelper {
    /**
     * HTTP/2 needs both the HTTP/2 setting and a device outside the list below; otherwise
     * HTTP/1.1 is used.
     */
    fun selectProtocol(): Protocol {
        // The preference is read first, and the device check runs only when it is on, through &&
        // short-circuit.
        return if (
            PreferenceManager2.getUserPreferences().isNetworkProtocolHttp2()
            && isHttp2Supported()
        ) {
            Protocol.HTTP_2
        } else {
            Protocol.HTTP_1_1
        }
    }

    // devices listed here fall back to HTTP/1.1
    fun isHttp2Supported(): Boolean {
        // Brand checks use equals, so they are exact and case-sensitive. The Samsung rules match
        // model prefixes, so SM-A520F is excluded, while every other rule needs the exact model
        // string.
        if (Build.BRAND.equals("Samsung") && Build.MODEL.startsWith("SM-A5")) {
            return false
        }
        if (Build.BRAND.equals("OnePlus") && Build.MODEL.equals("ONEPLUS A5000")) {
            return false
        }
        if (Build.BRAND.equals("Samsung") && Build.MODEL.startsWith("SM-C7")) {
            return false
        }
        if (Build.BRAND.equals("Sony") && Build.MODEL.equals("501SO")) {
            return false
        }
        if (Build.BRAND.equals("Sony") && Build.MODEL.equals("E6603")) {
            return false
        }
        if (Build.BRAND.equals("Sony") && Build.MODEL.equals("E6653")) {
            return false
        }
        if (Build.BRAND.equals("Sony") && Build.MODEL.equals("SO-01H")) {
            return false
        }
        if (Build.BRAND.equals("Sony") && Build.MODEL.equals("SOV32")) {
            return false
        }
        return true
    }
}
