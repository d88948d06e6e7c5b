/*
 * Records analytics events and uploads them in batches. Each event gets a timestamp and shared
 * user, device, network and flag fields, is copied to the in-memory JSON list when a server URL is
 * set, and is then stored in the user database. Call initialize first so the cached version,
 * carrier and debug flag are filled. start() runs a timer that uploads a batch when too many
 * events are stored or too long has passed. Each successful upload deletes that batch and may
 * chain further uploads.
 */
package com.brivalor.service.controller

import android.os.Build
import com.brivalor.api.implementation.eventlog.EventLogApi
import com.brivalor.library.network.CellularInfo
import com.brivalor.library.network.NetworkStateManager
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.eventlog.EventLogAnalyticsUtils
import com.brivalor.service.`object`.eventlog.KKEventLog
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.service.util.NfcHelper
import com.brivalor.ui.KKApp
import app.flags2.FeatureFlags
import java.util.Timer
import java.util.TimerTask
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object EventLogController : KoinComponent {
	private const val logTag = "Event Log"
	private const val maxBatchRetries = 10
	/**
	 * The timer first fires after 10 s and then every 60 s.
	 */
	private const val flushDelayMs = 10000L
	private const val flushPeriodMs = 60000L
	private const val MAX_BATCH_SIZE = 10
	/**
	 * A tick uploads once 180000 ms have passed since the last successful upload. Because
	 * lastUploadTime starts at -1, the first tick always uploads.
	 */
	private const val MAX_RETRY_INTERVAL_MS = 180000
	private var isWifiOnly = false
	private var isCarrierDataAllowed = false
	private var isVerboseLogEnabled = false
	private var isDebugLogEnabled = false
	private var osName = "Android"
	private var appVersionName = ""
	private var carrierName = ""
	private var deviceModel = Build.MODEL ?: "UNKNOWN"
	private var deviceBrand = Build.BRAND ?: "UNKNOWN"
	private var osVersion = Build.VERSION.RELEASE ?: "UNKNOWN"
	private var deviceManufacturer = Build.MANUFACTURER ?: "UNKNOWN"
	/**
	 * Holds {event, properties} objects, filled by queueEvent only while serverUrl is non-empty.
	 */
	val eventLogs = JSONArray()
	/**
	 * This is replaced in start() because a cancelled java.util.Timer cannot schedule tasks again.
	 */
	private var timer = Timer()
	private var lastUploadTime = -1L
	var serverUrl = ""
	private val userDelegate = lazy { get<UserInfo>() }
	private val remoteConfigDelegate = lazy { get<FeatureFlags>() }

	fun initialize(versionName: String) {
		appVersionName = versionName
		isWifiOnly = !DeviceInfo2.hasTelephony(KKApp.appContext)
		carrierName = CellularInfo.operatorName()
		isCarrierDataAllowed = NfcHelper.isNfcAvailable
		refreshDebugMode()
	}

	fun start() {
		// Cancelling first means that calling start() again leaves only one periodic task running.
		timer.cancel()
		timer = Timer()
		timer.schedule(object : TimerTask() {

			override fun run() {
				// Ticks do nothing until the user database exists.
				KKApp.userDatabase ?: return
				val currTime = System.currentTimeMillis()
				// For example, 11 stored events is more than 10, so the tick uploads even if the
				// last upload was recent.
				val flush = (KKApp.userDatabase?.eventLogCount ?: -1) > MAX_BATCH_SIZE || currTime - lastUploadTime >= MAX_RETRY_INTERVAL_MS

				if (flush) {
					uploadLogs(1)
				}
			}

		}, flushDelayMs, flushPeriodMs)
	}

	private fun logVerbose(eventLog: KKEventLog) {
		if (isVerboseLogEnabled) {
			KKDebug.warning(logTag, eventLog.toString())
		}
	}

	private fun logDebug(eventLog: KKEventLog) {
		if (isDebugLogEnabled)  {
			KKDebug.warning(logTag, eventLog.toString())
		}
	}

	/**
	 * Reads "time" from eventLog.timestamp, so recordEvent must set the timestamp before calling
	 * this.
	 */
	private fun fillCommonFields(eventLog: KKEventLog) {
		eventLog.putLong("time", eventLog.timestamp)
		eventLog.putBoolean("wifi", NetworkStateManager.isWifiConnected())
		eventLog.putObject("distinct_id", userDelegate.value.expireTime.toString())
		eventLog.putObject("terr", userDelegate.value.photoUrl)
		eventLog.putObject("subscription_status", EventLogAnalyticsUtils.getPlanLabel())
		eventLog.putObject("login_status", userDelegate.value.quality)
		eventLog.putObject("login_sub_status", userDelegate.value.versionCode)
		eventLog.putObject("os", osName)
		eventLog.putObject("os_version", osVersion)
		eventLog.putObject("manufacturer", deviceManufacturer)
		eventLog.putObject("model", deviceModel)
		eventLog.putObject("app_version_string", appVersionName)
		eventLog.putObject("carrier", carrierName)
		eventLog.putObject("radio", CellularInfo.networkType())
		// The key is left out entirely when no listed flag has a value.
		JOINING_KEYS.joinRemoteConfigValues().takeIf { it.isNotEmpty() }?.let {
			eventLog.putObject("remote_config", it)
		}
	}

	/**
	 * Drops flags whose value is empty and joins the rest with commas. For example, values "true"
	 * and "" give "true", and if all are empty the result is "".
	 */
	private fun Array<String>.joinRemoteConfigValues(): String =
		this.map { key -> remoteConfigDelegate.value.getFlagValue(key).takeIf { it.isNotEmpty() } }
			.filterNotNull()
			.ifEmpty { null }
			?.joinToString(separator = ",")
			.orEmpty()

	fun stop() {
		timer.cancel()
	}

	fun logEvent(eventName: String) {
		recordEvent(KKEventLog(eventName))
	}

	fun recordEvent(eventLog: KKEventLog) {
		// Without a database the event is dropped and no fields are filled.
		val userDatabase = KKApp.userDatabase ?: return

		eventLog.timestamp = System.currentTimeMillis()
		logVerbose(eventLog)
		fillCommonFields(eventLog)
		queueEvent(eventLog)
		logDebug(eventLog)
		userDatabase.addEventLog(eventLog)
	}

	// Events are only kept in memory while a server URL is set
	private fun queueEvent(eventLog: KKEventLog) {
		if (serverUrl.isEmpty()) return

		val entry = JSONObject()
		entry.put("event", eventLog.eventName)
		entry.put("properties", JSONObject(eventLog.params))
		eventLogs.put(entry)
	}

	private fun uploadLogs(retryCount: Int) {
		// Takes at most MAX_BATCH_SIZE stored events. If there is no database, an empty list is
		// still sent.
		val logs = KKApp.userDatabase?.getEventLogs(MAX_BATCH_SIZE)?: arrayListOf()
		EventLogApi(logs)
			.setSuccessListener {
				onUploadResponse(logs, retryCount, it)
			}.start()
	}

	private fun onUploadResponse(logs: ArrayList<KKEventLog>, retryCount: Int, response: EventLogApi.EventLogResult) {
		// On any other result the batch stays stored, and a later timer tick sends it again.
		if (response.type != "OK") return

		KKApp.userDatabase?.deleteEventLogs(logs)
		lastUploadTime = System.currentTimeMillis()
		// Keep uploading while more than a batch is pending, up to the retry limit
		if ((KKApp.userDatabase?.eventLogCount ?: 0) > MAX_BATCH_SIZE && retryCount <= maxBatchRetries) {
			// The timer starts the chain at 1, so the chain ends after the call with retryCount
			// 11. That allows at most 11 batches, or 110 events, per tick.
			uploadLogs(retryCount + 1)
		}
	}

	/**
	 * Also called from initialize. Call it again so that later preference changes affect logDebug.
	 */
	fun refreshDebugMode() {
		isDebugLogEnabled = PreferenceManager2.getUserScopedStoreN().isOfflineMode
	}

	/**
	 * Flags whose values fill the "remote_config" field, in this order.
	 */
	private val JOINING_KEYS = arrayOf(
		"forYou_recentlyPlayed_shouldShowButton",
		"forYou_recentlyPlayed_shouldShowToolTip"
	)
}
