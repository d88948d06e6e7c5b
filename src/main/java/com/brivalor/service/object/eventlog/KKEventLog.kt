/*
 * Holds one analytics event: a name, a timestamp and a parameter map. The constructor prefills the
 * map with player, online and channel state, plus empty placeholder keys. Most put methods store
 * strings, while putBoolean, putInt, putLong and appendMap with isToString false keep raw values.
 * toString renders the name followed by the map as JSON and also logs it.
 */
package com.brivalor.service.`object`.eventlog

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.KKApp
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class KKEventLog @JvmOverloads constructor(
    var eventName: String = ""
) : KoinComponent {

    /**
     * Reading returns a copy, so changes to it do not reach this log, while assigning replaces
     * every entry.
     */
    var params: HashMap<String, Any>
        get() = HashMap(paramMap)
        set(paramMap) {
            this.paramMap.clear()
            this.paramMap.putAll(paramMap)
        }
    /**
     * Stays -1 unless a caller sets it.
     */
    var timestamp: Long = -1
    private val gson: Gson by lazy {
        GsonBuilder().disableHtmlEscaping().create()
    }

    private val paramMap: HashMap<String, Any> = HashMap()
    private val userInfo by inject<UserInfo>()

    init {
        val playerTrack = BRIVALORService.getPlayer()
        // Stored as the string "true" or "false", since putString converts with toString. It is
        // true only when a player exists and its play status equals 1.
        this.putString("playing", playerTrack != null && playerTrack.getPlayStatus() == 1)
        this.putString("online", userInfo.isActive)
        this.putString("on air", KKApp.channelController.isOnAir())
        // These empty placeholders make the keys appear in every serialized log, even when callers
        // never set them.
        this.putString("screen name", "")
        this.putString("system tab", KKApp.referrerUrl)
        this.putString("object type", "")
        this.putString("object id", "")
        this.putString("source type", "")
        this.putString("source id", "")
        this.putString("tracking", "")
        this.putString("version", "")
    }

    /**
     * A missing key gives an empty string instead of null.
     */
    fun getParam(key: String): Any = paramMap[key] ?: ""

    fun putString(key: String, value: Any?) {
        paramMap[key] = value?.toString() ?: ""
    }

    fun putValue(key: String, value: Any?) {
        paramMap[key] = value?.toString() ?: ""
    }

    fun putBoolean(key: String, value: Boolean) {
        paramMap[key] = value
    }

    fun putInt(key: String, value: Int) {
        paramMap[key] = value
    }

    fun putLong(key: String, value: Long) {
        paramMap[key] = value
    }

    fun remove(key: String) {
        paramMap.remove(key)
    }

    fun putObject(key: String, value: Any?) {
        paramMap[key] = value?.toString() ?: ""
    }

    /**
     * Entries from inputMap overwrite keys that already exist.
     */
    fun appendMap(inputMap: HashMap<String, Any>, isToString: Boolean = true) {
        inputMap.forEach { entry ->
            paramMap[entry.key] = if (isToString) entry.value.toString() else entry.value
        }
    }

    /**
     * The constructor reruns the init defaults, then the params setter clears them and copies this
     * map, so the copy holds this log's values and not the current player state.
     */
    fun copy(): KKEventLog {
        val nLog = KKEventLog(eventName)
        nLog.timestamp = timestamp
        nLog.params = paramMap
        return nLog
    }

    override fun toString(): String {
        // first put all basic setting to json str
        val jsonLogStr = "${eventName} ${gson.toJson(paramMap)}"
        KKDebug.debug(KKEventLog::class.java.simpleName, "jsonLogStr = $jsonLogStr")
        return jsonLogStr
    }
}
