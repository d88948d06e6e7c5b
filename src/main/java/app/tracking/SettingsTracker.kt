/*
 * Sends one event per user action on the Settings and More screens to EventLogController. Each
 * method builds a fresh EventLogBuilder, sets the action with setAction, and fixes the screen name
 * and version 1.1. It fills object type, object ID and source type from constants or its arguments
 * before calling build. The methods share no state, so they can be called in any order.
 */
package app.tracking

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder

object SettingsTracker {
	/**
	 * The theme ID goes into the object ID. The display setting source groups this event with the
	 * theme store, lyrics size and floating player events.
	 */
	fun logThemeApply(themeId: String) {
		EventLogController.recordEvent(
			EventLogBuilder()
				.setAction("Apply")
				.setScreenName("Settings")
				.setObjectType("theme")
				.setObjectId(themeId)
				.setSourceType("display setting")
				.setVersion("1.1")
				.build()
		)
	}

	fun logHelpCenterClick() {
		EventLogController.recordEvent(
			EventLogBuilder()
				.setAction("Click")
				.setScreenName("Settings")
				.setObjectType("account status")
				.setSourceType("help center")
				.setVersion("1.1")
				.build()
		)
	}

	/**
	 * The caller's setting type becomes the object type, so the value passed decides what the
	 * event is about.
	 */
	fun logCarModeSetting(settingType: String) {
		EventLogController.recordEvent(
			EventLogBuilder()
				.setAction("Click")
				.setScreenName("Settings")
				.setObjectType(settingType)
				.setSourceType("car mode setting")
				.setVersion("1.1")
				.build()
		)
	}

	/**
	 * More-screen events, like this one, set no source type.
	 */
	fun logSettingTypeClick(settingTypeId: String) {
		EventLogController.recordEvent(
			EventLogBuilder()
				.setAction("Click")
				.setScreenName("More")
				.setObjectType("setting type")
				.setObjectId(settingTypeId)
				.setVersion("1.1")
				.build()
		)
	}

	fun logWebPageClick(webPageId: String) {
		EventLogController.recordEvent(
			EventLogBuilder()
				.setAction("Click")
				.setScreenName("More")
				.setObjectType("web page")
				.setObjectId(webPageId)
				.setVersion("1.1")
				.build()
		)
	}

	fun logOfflineCapacityClick() {
		EventLogController.recordEvent(
			EventLogBuilder()
				.setAction("Click")
				.setScreenName("Settings")
				.setObjectType("offline song capacity")
				.setSourceType("storage setting")
				.setVersion("1.1")
				.build()
		)
	}

	/**
	 * Unlike logPlaySettingSwitch, this records no status, only the setting name as the object
	 * type.
	 */
	fun logPlaySettingClick(settingName: String) {
		EventLogController.recordEvent(
			EventLogBuilder()
				.setAction("Click")
				.setScreenName("Settings")
				.setObjectType(settingName)
				.setSourceType("play setting")
				.setVersion("1.1")
				.build()
		)
	}

	fun logRegistrationClick() {
		EventLogController.recordEvent(
			EventLogBuilder()
				.setAction("Click")
				.setScreenName("More")
				.setObjectType("registration")
				.setVersion("1.1")
				.build()
		)
	}

	fun logThemeStoreClick() {
		EventLogController.recordEvent(
			EventLogBuilder()
				.setAction("Click")
				.setScreenName("Settings")
				.setObjectType("theme store")
				.setSourceType("display setting")
				.setVersion("1.1")
				.build()
		)
	}

	/**
	 * The size string is passed through unchanged as the object ID.
	 */
	fun logLyricsSizeEdit(lyricsSize: String) {
		EventLogController.recordEvent(
			EventLogBuilder()
				.setAction("Edit")
				.setScreenName("Settings")
				.setObjectType("lyrics size")
				.setObjectId(lyricsSize)
				.setSourceType("display setting")
				.setVersion("1.1")
				.build()
		)
	}

	/**
	 * The caller's status string goes into the object ID unchanged.
	 */
	fun logFloatingPlayerSwitch(settingStatus: String) {
		EventLogController.recordEvent(
			EventLogBuilder()
				.setAction("Switch")
				.setScreenName("Settings")
				.setObjectType("floating player and lyrics")
				.setObjectId(settingStatus)
				.setSourceType("display setting")
				.setVersion("1.1")
				.build()
		)
	}

	/**
	 * This shares its object type and source type with logOfflineCapacityClick. The Switch action
	 * and the chosen size in the object ID tell the two apart.
	 */
	fun logOfflineCapacitySwitch(offlineSongCapacitySize: String) {
		EventLogController.recordEvent(
			EventLogBuilder()
				.setAction("Switch")
				.setScreenName("Settings")
				.setObjectType("offline song capacity")
				.setObjectId(offlineSongCapacitySize)
				.setSourceType("storage setting")
				.setVersion("1.1")
				.build()
		)
	}

	/**
	 * settingType fills the object type and settingStatus the object ID, under the online setting
	 * source.
	 */
	fun logOnlineSettingSwitch(settingType: String, settingStatus: String) {
		EventLogController.recordEvent(
			EventLogBuilder()
				.setAction("Switch")
				.setScreenName("Settings")
				.setObjectType(settingType)
				.setObjectId(settingStatus)
				.setSourceType("online setting")
				.setVersion("1.1")
				.build()
		)
	}

	/**
	 * The layout matches logOnlineSettingSwitch and only the play setting source differs. Swapping
	 * the two calls changes where the events are grouped.
	 */
	fun logPlaySettingSwitch(settingType: String, settingStatus: String) {
		EventLogController.recordEvent(
			EventLogBuilder()
				.setAction("Switch")
				.setScreenName("Settings")
				.setObjectType(settingType)
				.setObjectId(settingStatus)
				.setSourceType("play setting")
				.setVersion("1.1")
				.build()
		)
	}
}
