/*
 * Collects device, locale and app-version helpers in one object whose methods are called
 * independently. Only isX86Device keeps state: it runs shell commands through runCommand and
 * caches the answer in two private fields. The version helpers chain: versionName reads the
 * package's version string, versionRange splits it into an IndexRange, and versionKey formats that
 * range as an eight-digit key. localeCode and localeTag match the default locale list the same way
 * and differ only in the strings they return. Package lookups catch a missing package and return
 * 0, an empty string or false instead of throwing.
 */
package com.brivalor.service.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.os.LocaleListCompat
import app.audio2.AppType
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.IndexRange
import com.brivalor.ui.KKApp
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

object AppUtils {
    /**
     * The two fields below cache isX86Device's answer for the life of the process, so the shell
     * commands run only on the first call.
     */
    private var cpuChecked = false
    private var isX86Cpu = false


    /**
     * Returns the command's standard output, keeping only lines that contain grep, or every line
     * when grep is null or empty. On IOException it logs and returns whatever was collected before
     * the failure.
     */
    private fun runCommand(command: String, grep: String?): String {
        val sb = StringBuilder()
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(command)
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            var line: String? = ""
            while (reader.readLine()
                    .also { line = it } != null
            ) {
                if (grep == null || grep.isEmpty() || (line as String).contains(grep)) {
                    sb.append(line)
                    sb.append("\n")
                }
            }
            if (sb.isNotEmpty()) {
                // Lines are joined with "\n", so a non-empty result never ends with a newline;
                // isX86Device's isNotEmpty check depends on this.
                sb.deleteCharAt(sb.length - 1) // remove last \n
            }
        } catch (ex: IOException) {
            KKDebug.error(Log.getStackTraceString(ex))
        } finally {
            process?.destroy()
        }
        return sb.toString()
    }

    @JvmStatic
    fun deviceType(): String {
        // Any AppType not listed here, including a null value, falls back to plain "android".
        return when (KKApp.logoutReason) {
            AppType.TABLET -> "androidtablet"
            AppType.TV -> "androidtv"
            AppType.STB, AppType.STB2 -> "androidstb"
            AppType.WEAR -> "androidwear"
            AppType.AUTOMOTIVE -> "androidautomotive"
            else -> "android"
        }
    }

    @JvmStatic
    fun platformVersion(): String {
        // For example, a TV type on release "11" gives "androidtv11".
        return deviceType() + Build.VERSION.RELEASE
    }

    @JvmStatic
    fun externalFilesDirPath(context: Context?): String? {
        // A null context skips everything and returns null.
        context?.let {
            val filesFolder = context.getExternalFilesDir(null)
            if (null != filesFolder) return filesFolder.absolutePath

            // From Q onward, a null app-specific directory also yields null; only older releases
            // rebuild the path by hand.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val baseFolder = Environment.getExternalStorageDirectory().absolutePath
                if (baseFolder.isNotEmpty()) {
                    // For example, "/storage/emulated/0" becomes "/storage/sdcard0", which is used
                    // only if that folder exists.
                    var testFolder = baseFolder.replace("emulated/", "sdcard")
                    testFolder =
                        if (File(testFolder).exists()) testFolder else baseFolder

                    return "$testFolder${File.separator}Android${File.separator}data${File.separator}" + context.packageName + "${File.separator}files"
                }
            }
        }
        return null
    }


    @JvmStatic
    fun localeCode(): String {  // app available language (tc/sc/en/ja)
        val list = LocaleListCompat.getDefault()
        // getFirstMatch may return null, and then the code stays "en".
        val supported = list.getFirstMatch(arrayOf("zh-TW", "zh-HK", "zh-CN", "en", "ja"))

        var code = "en"
        supported?.let {
            code = when {
                it.language == "zh" -> {
                    when (it) {
                        Locale.CHINA, Locale.SIMPLIFIED_CHINESE, Locale.PRC -> "sc"
                        else -> if (it.country == "CN" || it.script == "Hans") "sc" else "tc"
                    }
                }

                it == Locale.JAPAN || it == Locale.JAPANESE -> {
                    "ja"
                }

                else -> {
                    "en"
                }
            }
        }
        return code

    }

    @JvmStatic
    fun versionRange(context: Context): IndexRange {
        val range = IndexRange()
        val version = versionName(context)
        // "major.minor.patch": offset = major * 100 + minor, limit = patch
        val part = version.split("[\\.]".toRegex()).toTypedArray()
        if (part.size != 3) {
            return range
        }
        range.offset = part[0].toInt() * 100 + part[1].toInt()
        range.limit = part[2].toInt()
        return range
    }

    @JvmStatic
    fun versionCode(context: Context): Int {
        try {
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            if (null != pi) {
                return pi.versionCode
            }

        } catch (ex: PackageManager.NameNotFoundException) {
            KKDebug.error(Log.getStackTraceString(ex))
        }
        // Reached when the package cannot be found; callers get 0.
        return 0
    }

    @JvmStatic
    fun versionName(context: Context): String {
        try {
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            if (null != pi) {
                // A null versionName becomes "", which versionRange treats as not having three
                // parts.
                return pi.versionName ?: ""
            }
        } catch (ex: PackageManager.NameNotFoundException) {
            KKDebug.error(Log.getStackTraceString(ex))
        }
        return ""
    }

    @JvmStatic
    fun versionKey(context: Context): String {
        val range = versionRange(context)
        // Each value is zero-padded to four digits, so offset 102 and limit 3 give "01020003"; a
        // value above 9999 makes the key longer.
        return String.format(Locale.US, "%04d%04d", range.offset, range.limit)
    }

    @JvmStatic
    fun localeTag(): String {  // app available language tag (zh-tw/zh-cn/en/ja)
        val list = LocaleListCompat.getDefault()
        val supported = list.getFirstMatch(arrayOf("zh-TW", "zh-HK", "zh-CN", "en", "ja"))

        var tag: String = "en"
        supported?.let {
            tag = when {
                it.language == "zh" -> {
                    when (it) {
                        Locale.CHINA, Locale.SIMPLIFIED_CHINESE, Locale.PRC -> "zh-cn"
                        else -> if (it.country == "CN" || it.script == "Hans") "zh-cn" else "zh-tw"
                    }
                }

                it == Locale.JAPAN || it == Locale.JAPANESE -> {
                    "ja"
                }

                else -> {
                    "en"
                }
            }
        }

        return tag
    }

    private fun hasKddiMarket(context: Context): Boolean {
        return try {
            val pi = context.packageManager.getPackageInfo("com.lanretix.market", PackageManager.GET_ACTIVITIES)
            pi?.applicationInfo != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun hasAuSettingApp(context: Context): Boolean {
        return try {
            val pi = context.packageManager.getPackageInfo("com.lanretix.android.auoneidsetting", PackageManager.GET_ACTIVITIES)
            pi?.applicationInfo != null
        } catch (e: PackageManager.NameNotFoundException) {
            KKDebug.error("isAuDevice " + e.message)
            false
        }
    }

    @JvmStatic
    fun isAuDevice(context: Context): Boolean {
        // Short-circuits, so the second package lookup runs only when the first one finds nothing.
        return hasAuSettingApp(context) || hasKddiMarket(context)
    }

    @JvmStatic
    fun isX86Device(): Boolean {
        if (!cpuChecked) {
            isX86Cpu = false
            //check "intel" string exist in "cat /proc/cpuinfo"
            val command = "cat /proc/cpuinfo"
            // An empty grep keeps every line of /proc/cpuinfo, and the whole text is lowercased so
            // that "Intel" also matches.
            var cpuInfo: String = runCommand(command, "")
            cpuInfo = cpuInfo.lowercase(Locale.getDefault())
            if (cpuInfo.contains("intel")) {
                KKDebug.info("find intel string from /proc/cpuinfo")
                isX86Cpu = true
            }

            if (!isX86Cpu) {
                // check x86 exist in "getprop xxx" to detect physical x86 machine
                val props = arrayOf("ro.product.cpu.abi", "ro.product.cpu.abilist", "ro.config.hwrlib")
                for (i in props.indices) {
                    val cmd = "getprop " + props[i]
                    // Any output line containing "x86" from any of the three properties marks the
                    // device as x86 and stops the loop.
                    if (runCommand(cmd, "x86").isNotEmpty()) {
                        isX86Cpu = true
                        break
                    }
                }
            }

            // Set even when both checks fail, so a false answer is also cached and never
            // recomputed.
            cpuChecked = true
        }
        return isX86Cpu
    }

    fun languageForCode(code: Int): String {
        // Only codes 0, 2 and 10 are mapped; every other code gives "en".
        when (code) {
            0 -> return "zh-tw"
            2 -> return "zh-tw"
            10 -> return "ja"
        }
        return "en"
    }
}
