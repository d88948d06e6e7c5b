package com.brivalor.service.preferences

import android.content.Context
import app.audio2.AudioQuality
import androidx.appcompat.app.AppCompatDelegate
import com.brivalor.library.media.PlaybackSpeed

/**
 * Per-user settings: playback, storage, display, sync and the debug switches. forUser with userKey
 * "42" opens the file "pref_settings_42". Each value is read from the file at every call.
 */
class UserPreferences private constructor(context: Context, fileName: String) : BasePreferences(context, fileName) {

    companion object {
        private var instance: UserPreferences? = null

        /**
         * Only one instance is held. It is rebuilt when the requested file name differs.
         */
        fun forUser(context: Context, userKey: String): UserPreferences {
            val fileName = "pref_settings_$userKey"
            if (instance == null || instance!!.isNewFileName(fileName)) {
                instance = UserPreferences(context, fileName)
            }
            return instance!!
        }

        /**
         * The signed-in user's settings of the live screen.
         */
        @JvmStatic
        fun getLiveSettings(): UserPreferences = PreferenceManager2.getUserScopedStoreN()

        /**
         * The account's login settings.
         */
        @JvmStatic
        fun getAccountSettings(): LoginPreferences = PreferenceManager2.getLoginPreferences()
    }

    /**
     * Live reloads the server refused (error -3).
     */
    var liveErrorCount: Int
        get() = preferences.getInt("key_live_error_count", 0)
        set(value) = preferences.edit().putInt("key_live_error_count", value).apply()

    var audioEqualizer: Int
        get() = preferences.getInt("key_audio_equalizer", 0)
        set(value) = preferences.edit().putInt("key_audio_equalizer", value).apply()
    var cPlaylistOnTop: Boolean
        get() = preferences.getBoolean("key_c_playlist_on_top", false)
        set(value) = preferences.edit().putBoolean("key_c_playlist_on_top", value).apply()
    var cachePath: String
        get() = preferences.getString("key_cache_path", "") ?: ""
        set(value) = preferences.edit().putString("key_cache_path", value).apply()
    var cacheSize: Int
        get() = preferences.getInt("key_cache_size", 200)
        set(value) = preferences.edit().putInt("key_cache_size", value).apply()
    fun cacheWhilePlaying(): Boolean = preferences.getBoolean("key_cache_while_playing", false)
    @set:JvmName("crossfadeDurationValue")
    var crossfadeDuration: Int
        get() = preferences.getInt("key_crossfade_duration", 0)
        set(value) = preferences.edit().putInt("key_crossfade_duration", value).apply()
    fun getCrossFadeDuration(): Int = preferences.getInt("key_crossfade_duration", 0)
    fun eqMode(): Int = preferences.getInt("key_equalizer_mode", 0)
    var equalizerMode: Int
        get() = preferences.getInt("key_equalizer_mode", 0)
        set(value) = preferences.edit().putInt("key_equalizer_mode", value).apply()
    var equalizerModule: Int
        get() = preferences.getInt("key_equalizer_module", 0)
        set(value) = preferences.edit().putInt("key_equalizer_module", value).apply()
    var equalizerPreset: Int
        get() = preferences.getInt("key_equalizer_preset", 0)
        set(value) = preferences.edit().putInt("key_equalizer_preset", value).apply()
    fun equalizerType(): Int = preferences.getInt("key_audio_equalizer", 0)
    fun filterPrimaryValue(): Int = preferences.getInt("key_filter_primary_value", 0)
    fun filterSecondaryValue(): Int = preferences.getInt("key_filter_secondary_value", 0)
    var first: Boolean
        get() = preferences.getBoolean("key_first", false)
        set(value) = preferences.edit().putBoolean("key_first", value).apply()
    var floatingLyricsEnabled: Boolean
        get() = preferences.getBoolean("key_floating_lyrics_enabled", false)
        set(value) = preferences.edit().putBoolean("key_floating_lyrics_enabled", value).apply()
    fun getAppPreferences(): Boolean = preferences.getBoolean("key_use_theme", false)
    fun getCollectionSortOrder(): Int = preferences.getInt("key_collection_sort_order", 0)
    fun setCollectionSortOrder(value: Int) = preferences.edit().putInt("key_collection_sort_order", value).apply()
    fun getCollectionSortType(): Int = preferences.getInt("key_collection_sort_type", 0)
    fun setCollectionSortType(value: Int) = preferences.edit().putInt("key_collection_sort_type", value).apply()
    // Unset, the app follows the system (Display settings names it System default).
    fun getDarkMode(): Int = preferences.getInt("key_dark_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    fun setDarkMode(value: Int) = preferences.edit().putInt("key_dark_mode", value).apply()
    fun getDataPath(): String = preferences.getString("key_cache_path", "") ?: ""
    fun getExpireTime(): Long = preferences.getLong("key_expire_time", 0L)
    fun setExpireTime(value: Long) = preferences.edit().putLong("key_expire_time", value).apply()
    fun getForcePullAllTimeMillis(): Long = preferences.getLong("key_force_pull_all_time_millis", 0L)
    fun setForcePullAllTimeMillis(value: Long) = preferences.edit().putLong("key_force_pull_all_time_millis", value).apply()
    fun getLanriVexListType(): Int = preferences.getInt("key_lanri_vex_list_type", 0)
    fun setLanriVexListType(value: Int) = preferences.edit().putInt("key_lanri_vex_list_type", value).apply()
    // -1 until a region type has been stored.
    fun getLanriVexRegion(): Int = preferences.getInt("key_lanri_vex_region", -1)
    fun setLanriVexRegion(value: Int) = preferences.edit().putInt("key_lanri_vex_region", value).apply()
    var lastCheckedThemeTime: Long
        get() = preferences.getLong("key_last_checked_theme_time", 0L)
        set(value) = preferences.edit().putLong("key_last_checked_theme_time", value).apply()
    fun getLastFullSync(): Long = preferences.getLong("key_last_full_sync", 0L)
    fun setLastFullSync(value: Long) = preferences.edit().putLong("key_last_full_sync", value).apply()
    fun getLastLoginSid(): String = preferences.getString("key_last_login_sid", "") ?: ""
    fun getLibrarySortType(): Int = preferences.getInt("key_library_sort_type", 0)
    fun setLibrarySortType(value: Int) = preferences.edit().putInt("key_library_sort_type", value).apply()
    fun isFirstPlayDone(): Boolean = preferences.getBoolean("key_first_play_done", false)
    fun setFirstPlayDone(value: Boolean) = preferences.edit().putBoolean("key_first_play_done", value).apply()
    // The lyrics text size is the lyrics font size setting (key_lyrics_font_size), in whole sp.
    fun getLyricsTextSize(): Int = lyricsFontSize.toInt()
    fun setLyricsTextSize(value: Int) = setLyricsFontSize(value.toFloat())
    fun getOfficialChannelMsno(): Long = preferences.getLong("key_official_channel_msno", 0L)
    fun setOfficialChannelMsno(value: Long) = preferences.edit().putLong("key_official_channel_msno", value).apply()
    fun getProfile(): Int = preferences.getInt("key_profile", 0)
    fun setProfile(value: Int) = preferences.edit().putInt("key_profile", value).apply()
    fun getSid(): String = preferences.getString("key_last_login_sid", "") ?: ""
    fun getSleepTimerDuration(): Int = preferences.getInt("key_sleep_timer_duration", 0)
    fun setSleepTimerDuration(value: Int) = preferences.edit().putInt("key_sleep_timer_duration", value).apply()
    fun getStoragePath(): String = preferences.getString("key_storage_path", "") ?: ""
    fun setStoragePath(value: String) = preferences.edit().putString("key_storage_path", value).apply()
    fun getThemePath(): String = preferences.getString("key_theme_path", "") ?: ""
    fun setThemePath(value: String) = preferences.edit().putString("key_theme_path", value).apply()
    fun getThemeTitle(): String = preferences.getString("key_theme_title", "") ?: ""
    fun setThemeTitle(value: String) = preferences.edit().putString("key_theme_title", value).apply()
    fun getUserInfo(): String = preferences.getString("key_theme_directory", "") ?: ""
    fun hasCloudMode(): Boolean = preferences.getBoolean("key_has_cloud_mode", false)
    fun hasSdcardPath(): Boolean = preferences.getBoolean("key_has_sdcard_path", false)
    fun isAdsEnabled(): Boolean = preferences.getBoolean("key_is_ads_enabled", true)
    fun isAllowPrereleaseThemes(): Boolean = preferences.getBoolean("key_is_allow_prerelease_themes", false)
    var isAutoCaching: Boolean
        get() = preferences.getBoolean("key_is_auto_caching", true)
        set(value) = preferences.edit().putBoolean("key_is_auto_caching", value).apply()
    var isAutoLogin: Boolean
        get() = preferences.getBoolean("key_is_auto_login", true)
        set(value) = preferences.edit().putBoolean("key_is_auto_login", value).apply()
    fun isAutoLoginEnabled(): Boolean = preferences.getBoolean("key_is_auto_login", true)
    @set:JvmName("isAutoPlayValue")
    var isAutoPlay: Boolean
        get() = preferences.getBoolean("key_is_auto_play", true)
        set(value) = preferences.edit().putBoolean("key_is_auto_play", value).apply()
    @set:JvmName("isAutoRemovePodcastDownloadValue")
    var isAutoRemovePodcastDownload: Boolean
        get() = preferences.getBoolean("key_is_auto_remove_podcast_download", false)
        set(value) = preferences.edit().putBoolean("key_is_auto_remove_podcast_download", value).apply()
    @set:JvmName("isBluetoothRemoteEnabledValue")
    var isBluetoothRemoteEnabled: Boolean
        get() = preferences.getBoolean("key_is_bluetooth_remote_enabled", true)
        set(value) = preferences.edit().putBoolean("key_is_bluetooth_remote_enabled", value).apply()
    fun isCellularAudioQualityEnabled(): Boolean = preferences.getBoolean("key_is_cellular_audio_quality_enabled", false)
    fun isCloudMode(): Boolean = preferences.getBoolean("key_is_cloud_mode", false)
    fun isCplSyncEnabled(): Boolean = preferences.getBoolean("key_is_cpl_sync_enabled", true)
    var isEmailVerified: Boolean
        get() = preferences.getBoolean("key_is_email_verified", false)
        set(value) = preferences.edit().putBoolean("key_is_email_verified", value).apply()
    fun isExoPlayerEnabled(): Boolean = preferences.getBoolean("key_is_exo_player_enabled", false)
    fun isFallbackToProxyPlayback(): Boolean = preferences.getBoolean("key_is_fallback_to_proxy_playback", false)
    var isFloatLyrics: Boolean
        get() = preferences.getBoolean("key_is_float_lyrics", false)
        set(value) = preferences.edit().putBoolean("key_is_float_lyrics", value).apply()
    fun isFloatLyricsEnabled(): Boolean = preferences.getBoolean("key_is_float_lyrics", false)
    var isFollowPlayIndicator: Boolean
        get() = preferences.getBoolean("key_is_follow_play_indicator", true)
        set(value) = preferences.edit().putBoolean("key_is_follow_play_indicator", value).apply()
    fun isLatestPlaybackSettingsBeforeCutoff(): Boolean = preferences.getBoolean("key_is_latest_playback_settings_before_cutoff", false)
    fun isLiveVolumeEnabled(): Boolean = preferences.getBoolean("key_is_live_volume_enabled", false)
    fun isMockLanrivexHighlightApi(): Boolean = preferences.getBoolean("key_is_mock_lanrivex_highlight_api", false)
    fun isNetworkProtocolHttp2(): Boolean = preferences.getBoolean("key_is_network_protocol_http2", false)
    @set:JvmName("isNewPlaylistTopValue")
    var isNewPlaylistTop: Boolean
        get() = preferences.getBoolean("key_is_new_playlist_top", false)
        set(value) = preferences.edit().putBoolean("key_is_new_playlist_top", value).apply()
    var isNewSongAtTop: Boolean
        get() = preferences.getBoolean("key_is_new_song_at_top", false)
        set(value) = preferences.edit().putBoolean("key_is_new_song_at_top", value).apply()
    fun isOfficialChannelOnlyOne(): Boolean = preferences.getBoolean("key_is_official_channel_only_one", false)
    fun setOfficialChannelOnlyOne(value: Boolean) = preferences.edit().putBoolean("key_is_official_channel_only_one", value).apply()
    var isOfflineMode: Boolean
        get() = preferences.getBoolean("key_is_offline_mode", false)
        set(value) = preferences.edit().putBoolean("key_is_offline_mode", value).apply()
    var isOnlyWifiDownload: Boolean
        get() = preferences.getBoolean("key_is_only_wifi_download", true)
        set(value) = preferences.edit().putBoolean("key_is_only_wifi_download", value).apply()
    fun isRecognitionAdvancedFunctions(): Boolean = preferences.getBoolean("key_is_recognition_advanced_functions", false)
    fun isResumePlaybackEnabled(): Boolean = preferences.getBoolean("key_is_resume_playback_enabled", true)
    fun isShortResultLogEnabled(): Boolean = preferences.getBoolean("key_is_short_result_log_enabled", false)
    var isShowEqualizerAlert: Boolean
        get() = preferences.getBoolean("key_is_show_equalizer_alert", true)
        set(value) = preferences.edit().putBoolean("key_is_show_equalizer_alert", value).apply()
    var isShowUnpublishedUpcoming: Boolean
        get() = preferences.getBoolean("key_is_show_unpublished_upcoming", false)
        set(value) = preferences.edit().putBoolean("key_is_show_unpublished_upcoming", value).apply()
    fun isStoragePathSelected(): Boolean = preferences.getBoolean("key_is_storage_path_selected", false)
    fun isSyncEnabled(): Boolean = preferences.getBoolean("key_is_sync_enabled", true)
    fun isThemeDebugEnabled(): Boolean = preferences.getBoolean("key_is_theme_debug_enabled", false)
    @set:JvmName("isVolumeNormalizationValue")
    var isVolumeNormalization: Boolean
        get() = preferences.getBoolean("key_is_volume_normalization", false)
        set(value) = preferences.edit().putBoolean("key_is_volume_normalization", value).apply()
    fun isVolumeNormalizationEnabled(): Boolean = preferences.getBoolean("key_is_volume_normalization", false)
    fun isWifiAudioQualityEnabled(): Boolean = preferences.getBoolean("key_is_wifi_audio_quality_enabled", false)
    @get:JvmName("lastLoginSidValue")
    var lastLoginSid: String
        get() = preferences.getString("key_last_login_sid", "") ?: ""
        set(value) = preferences.edit().putString("key_last_login_sid", value).apply()
    var latestLoginSid: String
        get() = preferences.getString("key_latest_login_sid", "") ?: ""
        set(value) = preferences.edit().putString("key_latest_login_sid", value).apply()
    var latestPlaybackSettingsClosedTime: Long
        get() = preferences.getLong("key_latest_playback_settings_closed_time", 0L)
        set(value) = preferences.edit().putLong("key_latest_playback_settings_closed_time", value).apply()
    @set:JvmName("lyricsFontSizeValue")
    var lyricsFontSize: Float
        get() = preferences.getFloat("key_lyrics_font_size", 0f)
        set(value) = preferences.edit().putFloat("key_lyrics_font_size", value).apply()
    fun offlineSongLimit(): Int = preferences.getInt("key_offline_song_limit", 0)
    fun playlistAutoSync(): Boolean = preferences.getBoolean("key_is_cpl_sync_enabled", true)
    @set:JvmName("sdcardPathValue")
    var sdcardPath: String
        get() = preferences.getString("key_sdcard_path", "") ?: ""
        set(value) = preferences.edit().putString("key_sdcard_path", value).apply()
    var sortType: Int
        get() = preferences.getInt("key_sort_type", 0)
        set(value) = preferences.edit().putInt("key_sort_type", value).apply()
    var themeMode: Int
        get() = preferences.getInt("key_theme_mode", 0)
        set(value) = preferences.edit().putInt("key_theme_mode", value).apply()
    fun volumeNormalization(): Boolean = preferences.getBoolean("key_is_volume_normalization", false)
    fun setAutoPlay(value: Boolean) = preferences.edit().putBoolean("key_is_auto_play", value).apply()
    fun setAutoRemovePodcastDownload(value: Boolean) = preferences.edit().putBoolean("key_is_auto_remove_podcast_download", value).apply()
    fun setBluetoothRemoteEnabled(value: Boolean) = preferences.edit().putBoolean("key_is_bluetooth_remote_enabled", value).apply()
    fun setFallbackToProxyPlayback(value: Boolean) = preferences.edit().putBoolean("key_is_fallback_to_proxy_playback", value).apply()
    fun setIsFallbackToProxyPlayback(value: Boolean) = preferences.edit().putBoolean("key_is_fallback_to_proxy_playback", value).apply()
    fun setIsNetworkProtocolHttp2(value: Boolean) = preferences.edit().putBoolean("key_is_network_protocol_http2", value).apply()
    fun setIsRecognitionAdvancedFunctions(value: Boolean) = preferences.edit().putBoolean("key_is_recognition_advanced_functions", value).apply()
    fun setLastSyncTime(value: Long) = preferences.edit().putLong("key_last_sync_time", value).apply()
    fun setLyricsFontSize(value: Float) = preferences.edit().putFloat("key_lyrics_font_size", value).apply()
    // The user has turned the now-playing lyrics on or off at least once.
    fun setLyricsToggled(value: Boolean) = preferences.edit().putBoolean("key_lyrics_toggled", value).apply()
    fun setNewPlaylistTop(value: Boolean) = preferences.edit().putBoolean("key_is_new_playlist_top", value).apply()
    fun setPlaybackSpeedChanged(value: Boolean) = preferences.edit().putBoolean("key_playback_speed_changed", value).apply()
    fun setPlayerSettingChanged(value: Boolean) = preferences.edit().putBoolean("key_player_setting_changed", value).apply()
    fun setPlaylistSortType(value: Int) = preferences.edit().putInt("key_sort_type", value).apply()
    fun setSdcardPath(value: String) = preferences.edit().putString("key_sdcard_path", value).apply()
    fun setThemeDirectory(value: String) = preferences.edit().putString("key_theme_directory", value).apply()
    // The theme's name is its title, which Display settings show.
    fun setThemeName(value: String) = setThemeTitle(value)
    fun setThemeValidEnd(value: Long) = preferences.edit().putLong("key_expire_time", value).apply()
    fun setVolumeNormalization(value: Boolean) = preferences.edit().putBoolean("key_is_volume_normalization", value).apply()
    fun setCrossfadeDuration(value: Int) = preferences.edit().putInt("key_crossfade_duration", value).apply()
    fun setLastAccount(value: String) = preferences.edit().putString("key_last_account", value).apply()
    fun setUserLevel(value: Int) = preferences.edit().putInt("key_user_level", value).apply()
    fun getContentLanguage(): String = preferences.getString("key_content_language", "") ?: ""
    fun setContentLanguage(value: String) = preferences.edit().putString("key_content_language", value).apply()
    fun setShowWelcome(value: Boolean) = preferences.edit().putBoolean("key_show_welcome", value).apply()
    fun setLoggedInOnce(value: Boolean) = preferences.edit().putBoolean("key_logged_in_once", value).apply()
    fun setFirstLogin(value: Boolean) = preferences.edit().putBoolean("key_first_login", value).apply()

    /**
     * True once any value was stored, so the server's offline-days default never overrides the user's.
     */
    fun isOfflineDaysSet(): Boolean = preferences.contains("key_offline_days")
    fun setOfflineDays(value: Int) = preferences.edit().putInt("key_offline_days", value).apply()
    fun setSyncInterval(value: Int) = preferences.edit().putInt("key_sync_interval", value).apply()
    fun setSyncLimit(value: Int) = preferences.edit().putInt("key_sync_limit", value).apply()
    fun isReportPending(): Boolean = preferences.getBoolean("key_is_report_pending", false)
    fun setReportPending(value: Boolean) = preferences.edit().putBoolean("key_is_report_pending", value).apply()
    fun isGaplessEnabled(): Boolean = preferences.getBoolean("key_is_gapless_enabled", false)
    fun isDataSaverEnabled(): Boolean = preferences.getBoolean("key_is_data_saver_enabled", false)
    fun isScreenOnEnabled(): Boolean = preferences.getBoolean("key_is_screen_on_enabled", false)
    // The user's choice to open on the For You tab
    fun isForYouTabPreferred(): Boolean = preferences.getBoolean("key_is_for_you_tab_preferred", false)

    fun dismissEqualizerAlert() {
        isShowEqualizerAlert = false
    }

    fun getWifiAudioQuality(): AudioQuality =
        AudioQuality.entries.firstOrNull { it.label == preferences.getString("key_wifi_audio_quality", "") } ?: AudioQuality.TYPE_UNKNOWN

    fun setWifiAudioQuality(quality: AudioQuality) =
        preferences.edit().putString("key_wifi_audio_quality", quality.label).apply()

    fun getCellularAudioQuality(): AudioQuality =
        AudioQuality.entries.firstOrNull { it.label == preferences.getString("key_cellular_audio_quality", "") } ?: AudioQuality.TYPE_UNKNOWN

    fun setCellularAudioQuality(quality: AudioQuality) =
        preferences.edit().putString("key_cellular_audio_quality", quality.label).apply()

    fun getPlaybackSpeed(): PlaybackSpeed =
        PlaybackSpeed.entries.getOrNull(preferences.getInt("key_playback_speed", PlaybackSpeed.NORMAL.ordinal)) ?: PlaybackSpeed.NORMAL

    fun setPlaybackSpeed(speed: PlaybackSpeed) = preferences.edit().putInt("key_playback_speed", speed.ordinal).apply()

    /**
     * Copies this user's settings from the file of the old user key, as done once after an upgrade.
     */
    fun moveTo(oldKey: String, newKey: String) = migrateData(oldKey, newKey)
}
