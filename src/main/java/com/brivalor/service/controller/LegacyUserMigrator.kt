/*
 * Moves a user's data from uid-keyed storage to the current PreferenceManager2.userKey once, gated
 * by a schema version kept in UserPreferences3. upgrade checks the uid and runs the migration only
 * while the stored version is below 1. The migration moves preferences, then the database file,
 * then the cache folder. The new version is written only if no exception was thrown, so a failed
 * run is retried in full on the next call.
 */
package com.brivalor.service.controller

import android.content.Context
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.preferences.UserPreferences3
import com.brivalor.service.util.CacheUtils
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import java.io.File

class LegacyUserMigrator(val context: Context) {
	private val schemaVersion = 1

	private fun migrateUser(user: UserInfo) {
		// Fails before anything is moved.
		if (user.expireTime < 0) {
			throw Exception("no msno")
		}

		// Outside production nothing is moved, but upgrade still records version 1, so the
		// migration is not attempted again.
		if (PreferenceManager2.serverPreferences.environment.id != "production") {
			return
		}

		migratePreferences(user)
		migrateDatabase(user)
		if (!migrateFolder(user)) {
			throw Exception("folder migration failed")
		}
	}

	private fun migratePreferences(user: UserInfo) {
		val userKey = PreferenceManager2.userKey
		KKDebug.verbose("upgradePreferenceV1: ${user.uid} to $userKey")
		PreferenceManager2.getUserPreferences2().migrateData(user.uid, userKey)
		PreferenceManager2.getUserScopedStoreN().migrateData(user.uid, userKey)
		PreferenceManager2.getPlayerPreferences().migrateData(user.uid, userKey)
		PreferenceManager2.getUserScopedStoreI().migrateData(user.uid, userKey)
		PreferenceManager2.getUserScopedStoreS().migrateData(user.uid, userKey)
		PreferenceManager2.getAdvertisementPreferences().migrateData(user.uid, userKey)
		PreferenceManager2.getLicensePreferences().migrateData(user.uid, userKey)
		PreferenceManager2.getUserScopedStoreR().migrateData(user.uid, userKey)
		PreferenceManager2.getUserScopedStoreK().migrateData(user.uid, userKey)
	}

	private fun migrateFolder(user: UserInfo): Boolean {
		// An empty or null root makes migrateUser throw.
		val targetPath = CacheUtils.getRootDir().orEmpty().takeIf { it.isNotEmpty() } ?: return false
		// A user with no existing folder counts as migrated.
		findUserFolder(user)?.let { userFolder ->
			KKDebug.verbose("upgradeFolderV1: ${userFolder.absolutePath} to $targetPath")
			if (!userFolder.renameTo(File(targetPath))) {
				return false
			}
		}

		return true
	}

	private fun migrateDatabase(user: UserInfo) {
		// A missing old database file is skipped. A failed rename throws after the preferences
		// have already been moved.
		context.getDatabasePath("brivalor_db_${user.uid}")?.let { currentDbFile ->
			val newDbFile = context.getDatabasePath("brivalor_db_${PreferenceManager2.userKey}")
			KKDebug.verbose("upgradeDbV1: ${currentDbFile.absolutePath} to ${newDbFile.absolutePath}")
			if (currentDbFile.exists() && !currentDbFile.renameTo(newDbFile)) {
				throw Exception("database migration failed")
			}
		}
	}

	/**
	 * Any exception skips the version write below and reaches the caller.
	 */
	@Throws(Exception::class)
	fun upgrade(preferences: UserPreferences3, user: UserInfo) {
		if (user.uid.isEmpty()) {
			throw Exception("no uid")
		}

		if (preferences.schemaVersion < 1) {
			migrateUser(user)
		}

		preferences.schemaVersion = schemaVersion
	}

	private fun findUserFolder(user: UserInfo): File? {
		val rootPath = CacheUtils.getStorageRoot(KKApp.getAppContext()).orEmpty().takeIf { it.isNotEmpty() } ?: return null
		// Guests use a folder named Guest, and other users use their uid.
		val userFolder = if (user.isGuest) {
			File("$rootPath${File.separator}Guest")
		} else {
			File("$rootPath${File.separator}${user.uid}")
		}

		return if (!userFolder.exists()) {
			null
		} else userFolder
	}
}
