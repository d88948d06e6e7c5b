/*
 * Supplies the device, locale and key values that a ServerConfig consumer reads, drawn from
 * android.os.Build, display metrics, region and info helpers, a CachePathProvider and JNITools.
 * Each private property is a computed getter, so its value is rebuilt on every call and never
 * cached. The override methods only forward to those getters or helpers, and four of them read
 * kkidWrap or jniTools.
 */
package com.brivalor.service.controller

import android.content.Context
import android.os.Build
import android.util.Log
import com.brivalor.api.base.ServerConfig
import com.brivalor.library.utils.DeviceInfo2
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.util.CachePathProvider
import com.brivalor.service.util.SessionErrorHelper
import com.brivalor.service.util.JNITools
import com.brivalor.service.util.DeviceInfo2 as ServiceDeviceInfo
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

class DeviceParamProvider(val context: Context) : ServerConfig {
    /**
     * Key material for getPublicKey, getPrivateKey and getAppSecret comes from this
     * CachePathProvider, used through its DeviceInfo2 type.
     */
    private val kkidWrap: DeviceInfo2 = CachePathProvider(context)
    private val jniTools = JNITools()
    private val model: String
        get() = try {
            URLEncoder.encode(Build.MODEL, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            KKDebug.error(Log.getStackTraceString(e))
            "unknown"
        }
    private val brandModel: String
        get() = try {
            // Brand and model are joined with no separator, so "Google" and "Pixel 7" give
            // "GooglePixel+7".
            URLEncoder.encode(Build.BRAND + Build.MODEL, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            KKDebug.error(Log.getStackTraceString(e))
            "unknown"
        }

    private val screenSize: String
        get() {
            val m = context.resources.displayMetrics
            // Pixels divided by density give dp, and toInt truncates them: 1080x2340 at density
            // 2.625 yields "411x891".
            return "${(m.widthPixels / m.density).toInt()}x${(m.heightPixels / m.density).toInt()}"
        }

    private val manufacturer: String
        get() = try {
            URLEncoder.encode(Build.MANUFACTURER, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            KKDebug.error(Log.getStackTraceString(e))
            "unknown"
        }

    private val resolutionCode: String
        get() {
            val version = ServiceDeviceInfo.getDeviceInfo(context)
            // Each value is zero-padded to four digits, so offset 12 and limit 3 give "00120003";
            // values above 9999 take more digits and lengthen the code.
            return String.format(Locale.US, "%04d%04d", version.offset, version.limit)
        }

    override fun getDistributor(): String = SessionErrorHelper.getRegionCodeForLogging()

    override fun getLanguage(): String = ServiceDeviceInfo.getLanguage()

    override fun getDeviceModel(): String = model

    override fun getDeviceType(): String = brandModel

    override fun getOsVersion(): String = Build.VERSION.RELEASE

    /**
     * Returns the URL-encoded manufacturer string, not a value from kkidWrap.
     */
    override fun getDeviceId(): String = manufacturer

    /**
     * Returns the padded offset and limit code built by resolutionCode.
     */
    override fun getAppVersion(): String = resolutionCode

    override fun getEncryptionType(): String = "u"

    override fun getResolution(): String = screenSize

    /**
     * The leading "&" lets this be appended after existing query parameters.
     */
    override fun getSignedQuery(): String = "&" + jniTools.params

    override fun getPublicKey(): String = kkidWrap.encryptedKey

    override fun getPrivateKey(): String = kkidWrap.deviceKey

    override fun getOsName(): String = ServiceDeviceInfo.getOsName()

    override fun getSecondaryDistributor(): String = SessionErrorHelper.getRegionCode()
    override fun getAppSecret(): String = kkidWrap.shortKey
}
