/*
 * Central logger that sends each message through up to three paths: Logcat when debug mode is on,
 * a background write to the download repository when saving is on, and logObject with the matching
 * Log priority. The tagless overloads delegate to the tagged ones with TAG, and debug and error
 * messages get a "[File line:N] " prefix taken from the call stack. Saving runs on a single-thread
 * dispatcher, so stored records are written one at a time in submission order. Flags are
 * process-wide state and are read on every call, so a toggle affects later calls only.
 */
package com.brivalor.library.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import android.os.PowerManager
import android.util.Log
import app.media.DebugLogInfo
import app.media.LoggerInfo
import com.brivalor.domain.repository.DownloadRepository
import com.brivalor.library.network.NetworkStateManager
import com.brivalor.service.BRIVALORService
import com.brivalor.service.`object`.UserInfo
import java.text.DecimalFormat
import java.util.concurrent.Executors
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.jvm.JvmStatic

object KKDebug : KoinComponent, CrashlyticsReport {

    /**
     * Launches saveLog coroutines, but their work runs on the dispatcher below, not the main
     * thread.
     */
    private var scope = MainScope()
    /**
     * One worker thread serialises repository writes, so two logs issued back to back are stored
     * in the same order.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val TAG = "BRIVALOR"
    private var debugEnabled = false
    private var crashlyticsEnabled = true
    private var saveLogEnabled = true

    private val repository: DownloadRepository by inject()

    private val userInfo: UserInfo by inject()

    @JvmStatic
    fun setDebug(debug: Boolean) {
        debugEnabled = debug
    }

    private fun unescapeUnicode(value: String): String {
        val regex = Regex("\\\\u([0-9A-Fa-f]{4})")
        return regex.replace(value) { matchResult ->
            val codePoint = Integer.parseInt(matchResult.groupValues[1], 16)
            String(Character.toChars(codePoint))
        }
    }

    @JvmStatic
    fun verbose(message: Any?) {
        verbose(TAG, message)
    }

    @JvmStatic
    fun verbose(tag: String?, message: Any?) {
        if (debugEnabled) {
            // A null message prints as "null", because string concatenation of null gives that
            // text.
            Log.v(tag, unescapeUnicode("" + message))
        }
        // Saving does not depend on debugEnabled, so release builds still store logs while saving
        // is enabled.
        saveLog(LoggerInfo(LoggerInfo.LogLevel.VERBOSE, tag, message.toString()))
        message?.let {
            logObject(Log.VERBOSE, tag, it)
        }
    }

    @JvmStatic
    fun warning(message: Any?) {
        warning(TAG, message)
    }

    @JvmStatic
    fun warning(tag: String?, message: Any?) {
        if (debugEnabled) {
            Log.w(tag, unescapeUnicode("" + message))
        }
        saveLog(LoggerInfo(LoggerInfo.LogLevel.WARNING, tag, message.toString()))
        message?.let {
            logObject(Log.WARN, tag, it)
        }
    }

    @JvmStatic
    fun wtf(message: Any?) {
        if (debugEnabled) {
            // Unlike the other levels, this one neither unescapes nor adds a caller location, and
            // its stored record uses an empty tag rather than TAG.
            Log.wtf(TAG, "" + message)
        }
        saveLog(LoggerInfo(LoggerInfo.LogLevel.ASSERT, "", message.toString()))
        message?.let {
            logObject(Log.ASSERT, TAG, it)
        }
    }

    @JvmStatic
    fun debug(message: Any?) {
        debug(TAG, message)
    }

    @JvmStatic
    fun debug(tag: String?, message: Any?) {
        if (debugEnabled) {
            // Only debug and error pay for the stack walk in getCallerLocation, and only when
            // debug output is on.
            Log.d(tag, unescapeUnicode(getCallerLocation() + message))
        }
        saveLog(LoggerInfo(LoggerInfo.LogLevel.DEBUG, tag, message.toString()))
        message?.let {
            logObject(Log.DEBUG, tag, it)
        }
    }

    @JvmStatic
    fun error(message: Any?) {
        error(TAG, message)
    }

    @JvmStatic
    fun error(tag: String?, message: Any?) {
        if (debugEnabled) {
            Log.e(tag, unescapeUnicode(getCallerLocation() + message))
        }
        saveLog(LoggerInfo(LoggerInfo.LogLevel.ERROR, tag, message.toString()))
        message?.let {
            logObject(Log.ERROR, tag, it)
        }
    }

    @JvmStatic
    fun error(tag: String?, message: String?, throwable: Throwable?) {
        if (debugEnabled) {
            Log.e(tag, unescapeUnicode(getCallerLocation() + message))
        }
        saveLog(LoggerInfo(LoggerInfo.LogLevel.ERROR, tag, message.toString(), throwable))
        // A non-null throwable goes to logObject instead of the message, so the message text is
        // then passed on only through Logcat and the stored record.
        throwable?.let {
            logObject(Log.ERROR, tag, it)
        } ?: run { message?.let {
                logObject(Log.ERROR, tag, it)
            }
        }
    }

    private fun saveLog(logInfo: LoggerInfo ) {
        // Checked on the caller's thread, so a disabled save costs no coroutine launch.
        if (!isSaveLogEnabled()){ return }
        scope.launch(dispatcher) {
            // No record is stored while refreshToken is empty; the same value is then saved as
            // msno, tying each record to that user.
            if (userInfo.refreshToken.isEmpty()) { return@launch }
            // One-to-one mapping between the two level enums; a new LoggerInfo level makes this
            // when non-exhaustive and stops compilation.
            val level = when (logInfo.level){
                LoggerInfo.LogLevel.VERBOSE -> DebugLogInfo.LogLevel.VERBOSE
                LoggerInfo.LogLevel.DEBUG -> DebugLogInfo.LogLevel.DEBUG
                LoggerInfo.LogLevel.INFO -> DebugLogInfo.LogLevel.INFO
                LoggerInfo.LogLevel.WARNING -> DebugLogInfo.LogLevel.WARNING
                LoggerInfo.LogLevel.ERROR -> DebugLogInfo.LogLevel.ERROR
                LoggerInfo.LogLevel.ASSERT -> DebugLogInfo.LogLevel.ASSERT
            }
            val now = System.currentTimeMillis()

            val msno = userInfo.refreshToken
            val tag = logInfo.tag
            // errors with a cause are stored with the cause instead of the message
            val message = if(level == DebugLogInfo.LogLevel.ERROR && logInfo.throwable != null) {
                DebugLogInfo.format(logInfo.throwable.toString())
            } else {
                DebugLogInfo.format(logInfo.message ?: "")
            }
            val debugLog = DebugLogInfo(now, msno, level, tag, message)

            // updateItem returns a flow that does nothing until collected; catch routes a failed
            // write to logException so it does not propagate out of the coroutine.
            repository.updateItem(debugLog)
                .catch { logException(it) }
                .collect()
        }
    }

    @JvmStatic
    fun isDebugEnabled(): Boolean {
        return debugEnabled
    }

    /**
     * Returns "" when no caller is found or the stack walk throws, so callers can always
     * concatenate the result.
     */
    private fun getCallerLocation(): String {
        var output = ""
        try {
            val stackElementList = Thread.currentThread()
                .stackTrace /* thread stack trace value */
            if (stackElementList.isEmpty() == false) {
                var isCaller = false
                // Frames start with the VM and getStackTrace, then KKDebug's own frames; the first
                // frame after those whose class name lacks "KKDebug" is taken as the caller, e.g.
                // "[PlayerActivity.kt line:88] ".
                for (i in stackElementList.indices) {
                    val isCurrentCaller =
                        stackElementList[i].className.indexOf("KKDebug") >= 0
                    isCaller = isCaller || isCurrentCaller
                    if (isCaller && !isCurrentCaller) {
                        output = "[" + stackElementList[i].fileName + " line:" + stackElementList[i].lineNumber + "] "
                        break
                    }
                }
            }
        } catch (e: Exception) {
            // Logs through Log directly, not info, to avoid re-entering this logger.
            Log.i("BRIVALOR", Log.getStackTraceString(e))
        }
        return output
    }

    @JvmStatic
    fun info(message: Any?) {
        info(TAG, message)
    }

    @JvmStatic
    fun info(tag: String?, message: Any?) {
        if (debugEnabled) {
            Log.i(tag, unescapeUnicode("" + message))
        }
        saveLog(LoggerInfo(LoggerInfo.LogLevel.INFO, tag, message.toString()))
        message?.let {
            logObject(Log.INFO, tag, it)
        }
    }

    @JvmStatic
    fun logSystemState(context: Context?) {
        if (!debugEnabled || context == null) {
            return
        }
        // Goes through info, so the snapshot is also stored when saving is enabled.
        info(buildDeviceInfo(context))
    }

    /**
     * Returns an empty string for a null context; otherwise one "  - name = value" line per
     * available fact, with the last line having no trailing newline.
     */
    fun buildDeviceInfo(context: Context?): String {
        val sb = StringBuilder()
        if (context != null) {
            val player = BRIVALORService.player
            // Only playerType 1 counts as playing; no player at all is reported as false.
            val isPlaying = (player != null && player.playerType == 1)
            sb.append("\n")
                .append("  - isPlaying = ").append(isPlaying).append("\n")
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            if (powerManager != null) {
                sb.append("  - isPowerSaveModeEnabled = ").append(powerManager.isPowerSaveMode).append("\n")
                // Each platform call below is guarded by the API level that introduced it, so on
                // older devices that line is simply absent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    sb.append("  - isIgnoringBatteryOptimizations = ").append(powerManager.isIgnoringBatteryOptimizations(context.packageName)).append("\n")
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                if (activityManager != null) {
                    sb.append("  - isBackgroundRestricted = ").append(activityManager.isBackgroundRestricted).append("\n")
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sb.append("  - Network RestrictBackgroundStatus = ").append(NetworkStateManager.restrictBackgroundStatus())
            }
        }
        return sb.toString()
    }

    @JvmStatic
    fun logMemoryUsage() {
        if (!debugEnabled) {
            return
        }
        // Divided as a Double, so 5.9 MB of native allocation prints as "5.90".
        // The next two lines keep the fraction.
        val nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() / (1024 * 1024.0) // MB
        val nativeHeapSize = Debug.getNativeHeapSize() / (1024 * 1024.0) // MB
        val nativeHeapFreeSize = Debug.getNativeHeapFreeSize() / (1024 * 1024.0) // MB
        // Uses the default locale, so the decimal and grouping separators follow device settings.
        val decimalFormat = DecimalFormat()
        decimalFormat.maximumFractionDigits = 2
        decimalFormat.minimumFractionDigits = 2
        info("Heap native: allocated " + decimalFormat.format(nativeHeapAllocatedSize) + "MB of " + decimalFormat.format(nativeHeapSize) + "MB (" + decimalFormat.format(nativeHeapFreeSize) + "MB free)")
        // Runtime values are Long and are divided by an Int, so each is a whole MB count before
        // formatting, e.g. 5.9 MB reports as "5.00".
        info("Heap memory: allocated " + decimalFormat.format(Runtime.getRuntime().totalMemory() / (1024 * 1024)) + "MB of " + decimalFormat.format(Runtime.getRuntime().maxMemory() / (1024 * 1024)) + "MB (" + decimalFormat.format(Runtime.getRuntime().freeMemory() / (1024 * 1024)) + "MB free)")
    }

    fun isSaveLogEnabled(): Boolean {
        return saveLogEnabled
    }

    fun setSaveLogEnabled(enabled: Boolean) {
        saveLogEnabled = enabled
    }

    /**
     * The legacy library's log file: logs are kept in the log store here, so a path turns saving on.
     */
    @JvmStatic
    fun setDebugLogPath(path: String?) {
        setSaveLogEnabled(!path.isNullOrEmpty())
    }

    /**
     * Reported through CrashlyticsReport; true until setCollectionEnabled(false) is called.
     */
    override fun isLoggable(): Boolean {
        return crashlyticsEnabled
    }

    override fun setCollectionEnabled(enabled: Boolean) {
        crashlyticsEnabled = enabled
    }
}
