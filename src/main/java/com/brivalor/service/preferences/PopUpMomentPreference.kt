/*
 * Records per-user pop-up dialog flags and two day-precision dates in "pref_pop_up_moment_" plus
 * the user key. forUser shares one cached instance under the same synchronized, @Volatile scheme
 * used for podcasts. Dates are stored as strings in the yyyy-MM-dd pattern and parsed back on
 * read, so the time of day is lost. A missing, cleared or unparsable date reads back as null.
 */
package com.brivalor.service.preferences

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PopUpMomentPreference private constructor(
    context: Context,
    fileName: String
) : BasePreferences(
    context = context,
    preferenceFileName = fileName
) {

    companion object {
        private const val shortenSongPlayDateKey = "shorten_song_play_date"
        private const val firstPlayDateKey = "first_play_date"
        private const val validHifiFirstPlayingDialogShownKey = "is_valid_hifi_user_first_playing_dialog_shown"
        private const val enjoyBrandNewDialogShownKey = "is_enjoy_the_brand_new_for_you_dialog_shown"

        @Volatile
        private var instance: PopUpMomentPreference? = null

        @JvmStatic
        fun forUser(context: Context, userKey: String): PopUpMomentPreference {
            val prefFileName = "pref_pop_up_moment_$userKey"
            return synchronized(this) {
                if (instance == null || instance?.isNewFileName(prefFileName) == true) {
                    PopUpMomentPreference(context, prefFileName).also { instance = it }
                } else {
                    instance ?: PopUpMomentPreference(context, prefFileName).also { instance = it }
                }
            }
        }
    }

    /**
     * Built per instance with the device's default locale. The same pattern both writes and reads,
     * so stored strings round-trip as long as it stays unchanged.
     */
    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    fun isValidHifiFirstPlayingDialogShown(): Boolean =
        preferences.getBoolean(validHifiFirstPlayingDialogShownKey, false)

    fun setValidHifiFirstPlayingDialogShown(value: Boolean) {
        preferences.edit().putBoolean(validHifiFirstPlayingDialogShownKey, value).apply()
    }

    fun isEnjoyBrandNewDialogShown(): Boolean =
        preferences.getBoolean(enjoyBrandNewDialogShownKey, false)

    fun setEnjoyBrandNewDialogShown(value: Boolean) {
        preferences.edit().putBoolean(enjoyBrandNewDialogShownKey, value).apply()
    }

    fun resetValidHifiFirstPlayingDialogShown() {
        preferences.edit().putBoolean(validHifiFirstPlayingDialogShownKey, false).apply()
    }

    fun getFirstPlayDate(): Date? {
        return try {
            // With no stored value, parse("") throws ParseException, which is caught below, so the
            // result is null rather than an error.
            dateFormat.parse(preferences.getString(firstPlayDateKey, "") ?: "")
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * A null date is ignored and the previous value kept; clearFirstPlayDate is the way to reset
     * it.
     */
    fun setFirstPlayDate(date: Date?) {
        if (date != null) {
            preferences.edit().putString(firstPlayDateKey, dateFormat.format(date)).apply()
        }
    }


    fun getShortenSongPlayDate(): Date? {
        return try {
            dateFormat.parse(preferences.getString(shortenSongPlayDateKey, "") ?: "")
        } catch (e: ParseException) {
            null
        }
    }

    fun setShortenSongPlayDate(date: Date?) {
        if (date != null) {
            preferences.edit().putString(shortenSongPlayDateKey, dateFormat.format(date)).apply()
        }
    }

    /**
     * Writes "" instead of removing the key, and getFirstPlayDate treats that like a missing value
     * and returns null.
     */
    fun clearFirstPlayDate() {
        preferences.edit().putString(firstPlayDateKey, "").apply()
    }

    fun clearShortenSongPlayDate() {
        preferences.edit().putString(shortenSongPlayDateKey, "").apply()
    }
}
