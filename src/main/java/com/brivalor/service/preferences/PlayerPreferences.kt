/*
 * Holds per-user playback settings, resume data and auto-play state in a file named "pref_player_"
 * plus the user key. forUser keeps one cached instance and swaps it when isNewFileName reports
 * true for a new name. Simple toggles map to one key each. startAutoPlay and clearAutoPlay write
 * the three first-auto-play values together with the playing flag. The seed-song id getters accept
 * a value stored either as Long or as Int, and -1 is both their default and the value written on
 * clear.
 */
package com.brivalor.service.preferences

import android.content.Context

class PlayerPreferences(
    context: Context,
    preferenceFileName: String
) : BasePreferences(
    context = context,
    preferenceFileName = preferenceFileName
) {
    companion object {
        private const val isPlayingAutoPlayKey = "key_is_playing_auto_play"
        private const val randomKey = "key_random"
        private const val repeatKey = "key_repeat"
        private const val showLyricKey = "key_show_lyric"
        private const val showTranscriptKey = "key_show_transcript"
        private const val resumePositionKey = "key_resume_position"
        private const val resumeTrackEnableKey = "key_resume_track_enable"
        private const val resumePendingKey = "key_resume_pending"
        private const val adjustVolumeNormalizationKey = "key_adjust_volume_normalization_norv"
        private const val adjustVolumeNormalizationValueKey = "key_adjust_volume_normalization_norv_value"
        private const val autoPlaySourceKey = "key_auto_play_source"
        private const val firstAutoPlaySourceTypeKey = "key_first_auto_play_source_type"
        private const val firstAutoPlaySeedSongIdKey = "key_first_auto_play_seed_song_id"
        private const val firstAutoPlaySeedSongTrackingKey = "key_first_auto_play_seed_song_tracking"
        private const val autoPlaySeedSongIdKey = "key_auto_play_seed_song_id"
        private const val needToWipeResumeDataKey = "key_need_to_wipe_resume_data"
        private const val replayGainKey = "key_replay_gain"
        private const val sampleRateKey = "key_sample_rate"
        private const val bitDepthKey = "key_bit_depth"
        private var instance: PlayerPreferences? = null

        fun forUser(context: Context, userKey: String): PlayerPreferences {
            val prefFileName = "pref_player_$userKey"
            // For userKey "u1" this opens "pref_player_u1". A later call for "u2" replaces the
            // cached object, but anyone still holding the "u1" instance keeps reading and writing
            // that file.
            if (instance == null || instance?.isNewFileName(prefFileName) == true) {
                instance = PlayerPreferences(context, prefFileName)
            }
            return instance!!
        }
    }

    /**
     * Removes the key, so getResumePosition then returns its default 0L rather than a stored zero.
     */
    fun clearResumePosition() = preferences.edit().remove(resumePositionKey).apply()
    fun getAdjustVolumeNormalizationValue(): Float = preferences.getFloat(adjustVolumeNormalizationValueKey, 0f)
    fun getAutoPlaySeedSongId(): Long {
        // getLong throws ClassCastException when the key holds an Int. The catch reads it with
        // getInt and widens it, so a stored Int 7 comes back as 7L and an absent key as -1L.
        return try {
            preferences.getLong(autoPlaySeedSongIdKey, -1L)
        } catch (e: ClassCastException) {
            // The value may be stored as an Int under the same key
            preferences.getInt(autoPlaySeedSongIdKey, -1).toLong()
        }
    }
    fun getAutoPlaySource(): String? = preferences.getString(autoPlaySourceKey, "")
    /**
     * Same Long-or-Int fallback as getAutoPlaySeedSongId, for the seed written by startAutoPlay.
     */
    fun getFirstAutoPlaySeedSongId(): Long {
        return try {
            preferences.getLong(firstAutoPlaySeedSongIdKey, -1L)
        } catch (e: ClassCastException) {
            // The value may be stored as an Int under the same key
            preferences.getInt(firstAutoPlaySeedSongIdKey, -1).toLong()
        }
    }
    fun getFirstAutoPlaySeedSongTracking(): String? = preferences.getString(firstAutoPlaySeedSongTrackingKey, "")
    /**
     * Converts the nullable getString result to a non-null String, with "" meaning nothing set.
     */
    fun getFirstAutoPlaySourceType(): String = preferences.getString(firstAutoPlaySourceTypeKey, "") ?: ""
    /**
     * Defaults to true, so it reports true until setNeedToWipeResumeData(false) is written.
     */
    fun isNeedToWipeResumeData(): Boolean = preferences.getBoolean(needToWipeResumeDataKey, true)
    fun getResumePosition(): Long = preferences.getLong(resumePositionKey, 0L)
    fun getRepeat(): Int = preferences.getInt(repeatKey, 0)
    fun isResumeTrackEnable(): Boolean = preferences.getBoolean(resumeTrackEnableKey, true)
    fun isAdjustVolumeNormalization() = preferences.getBoolean(adjustVolumeNormalizationKey, false)
    fun isPlayingAutoPlay() = preferences.getBoolean(isPlayingAutoPlayKey, false)
    fun isShowLyric() = preferences.getBoolean(showLyricKey, false)
    fun isShowTranscript() = preferences.getBoolean(showTranscriptKey, false)
    fun isRandom() = preferences.getBoolean(randomKey, false)
    fun setAdjustVolumeNormalizationValue(value: Float) = preferences.edit().putFloat(adjustVolumeNormalizationValueKey, value).apply()
    fun setAutoPlaySeedSongId(value: Long) = preferences.edit().putLong(autoPlaySeedSongIdKey, value).apply()
    fun setAutoPlaySource(value: String?) = preferences.edit().putString(autoPlaySourceKey, value).apply()
    fun setFirstAutoPlaySeedSongId(value: Long) {
        preferences.edit().putLong(firstAutoPlaySeedSongIdKey, value).apply()
    }
    fun setFirstAutoPlaySeedSongTracking(value: String?) {
        preferences.edit().putString(firstAutoPlaySeedSongTrackingKey, value).apply()
    }
    fun setFirstAutoPlaySourceType(value: String) {
        preferences.edit().putString(firstAutoPlaySourceTypeKey, value).apply()
    }
    /**
     * Writes "", -1 and "" to the three first-auto-play keys and false to the playing flag as four
     * separate apply() edits, so the values are overwritten rather than removed.
     */
    fun clearAutoPlay() {
        setFirstAutoPlaySourceType("")
        setFirstAutoPlaySeedSongId(-1)
        setFirstAutoPlaySeedSongTracking("")
        preferences.edit().putBoolean(isPlayingAutoPlayKey, false).apply()
    }
    /**
     * Mirror of clearAutoPlay: the same four keys in the same order, with the flag set to true
     * last, so isPlayingAutoPlay turns true only after the seed values are in memory.
     */
    fun startAutoPlay(sourceType: String, seedSongId: Long, tracking: String) {
        setFirstAutoPlaySourceType(sourceType)
        setFirstAutoPlaySeedSongId(seedSongId)
        setFirstAutoPlaySeedSongTracking(tracking)
        preferences.edit().putBoolean(isPlayingAutoPlayKey, true).apply()
    }
    fun setNeedToWipeResumeData(value: Boolean) = preferences.edit().putBoolean(needToWipeResumeDataKey, value).apply()
    fun setResumePosition(value: Long) = preferences.edit().putLong(resumePositionKey, value).apply()
    fun setRepeat(value: Int) = preferences.edit().putInt(repeatKey, value).apply()
    fun setResumeTrackEnable(value: Boolean) = preferences.edit().putBoolean(resumeTrackEnableKey, value).apply()

    /**
     * Set once a resume playlist is stored, cleared when resuming has been triggered.
     */
    fun setResumePending(value: Boolean) = preferences.edit().putBoolean(resumePendingKey, value).apply()
    fun setAdjustVolumeNormalization(value: Boolean) = preferences.edit().putBoolean(adjustVolumeNormalizationKey, value).apply()
    fun setShowLyric(value: Boolean) = preferences.edit().putBoolean(showLyricKey, value).apply()
    fun setShowTranscript(value: Boolean) = preferences.edit().putBoolean(showTranscriptKey, value).apply()
    fun setRandom(value: Boolean) = preferences.edit().putBoolean(randomKey, value).apply()

    fun isReplayGainEnabled(): Boolean = preferences.getBoolean(replayGainKey, false)
    fun setSampleRate(sampleRate: Int) = preferences.edit().putInt(sampleRateKey, sampleRate).apply()
    fun setBitDepth(bitDepth: Int) = preferences.edit().putInt(bitDepthKey, bitDepth).apply()
}
