package com.brivalor.service.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.brivalor.library.network.NetworkStateManager
import com.brivalor.service.`object`.IndexRange
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * Static facts about the device and the installed app, as sent with requests and shown in settings.
 */
object DeviceInfo2 {

    @JvmStatic
    fun getAppVersion(context: Context): String = getVersionName(context)

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    /**
     * The app version as major (offset) and minor (limit) numbers, -1 where the name has none.
     */
    @JvmStatic
    fun getDeviceInfo(context: Context): IndexRange {
        val parts = getVersionName(context).split(".")
        return IndexRange().apply {
            offset = parts.getOrNull(0)?.toIntOrNull() ?: -1
            limit = parts.getOrNull(1)?.toIntOrNull() ?: -1
        }
    }

    @JvmStatic
    fun getDeviceInfo(): String = Build.MANUFACTURER + " " + Build.MODEL

    @JvmStatic
    fun getOsName(): String = "android"

    @JvmStatic
    fun getResolution(context: Context): IndexRange {
        val metrics = context.resources.displayMetrics
        return IndexRange().apply {
            offset = metrics.widthPixels
            limit = metrics.heightPixels
        }
    }

    @JvmStatic
    fun getLanguage(): String = Locale.getDefault().language

    @JvmStatic
    fun getLanguageCode(): String = getLanguage()

    @JvmStatic
    fun currentLanguage(): String = getLanguage()

    @JvmStatic
    fun defaultLanguage(): String = getLanguage()

    /**
     * Language with country, such as "zh-TW", or the language alone when no country is set.
     */
    @JvmStatic
    fun getUiLanguage(): String = Locale.getDefault().toLanguageTag()

    @JvmStatic
    fun getDefaultStoragePath(context: Context): String = context.getExternalFilesDir(null)?.absolutePath ?: ""

    @JvmStatic
    fun getDefaultCachePath(context: Context): String = getDefaultStoragePath(context)

    @JvmStatic
    fun hasTelephony(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    @JvmStatic
    fun isAuVersion(context: Context): Boolean = context.packageName.endsWith(".au")

    @JvmStatic
    fun isGoogleServicesAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    @JvmStatic
    fun isNetworkAvailable(): Boolean = NetworkStateManager.isConnected()

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = isNetworkAvailable()

    fun toUrlKey(bitrate: Int): String = bitrate.toString()
}
