/*
 * Builds the playback section's rows from user preferences, the audio effect helper and a sleep
 * timer end value passed in on each call. buildItems adds the rows in a fixed order. The equalizer
 * module and equalizer setting rows appear only when their helpers return an item, so the list
 * length and the positions of later rows depend on the device and the settings. Summaries are
 * derived from several sources: quality labels for cellular and Wi-Fi, the crossfade duration, and
 * a sleep timer time or hint.
 */
package app.settings.items

import android.content.Context
import android.os.Build
import app.audio2.AudioQuality
import app.settings.SettingsItem
import app.settings2.SettingKey
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.SleepTimerController
import com.brivalor.service.preferences.UserPreferences
import com.brivalor.service.util.AudioQualityUtils
import com.brivalor.ui.util.AudioEffectHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class PlaybackSettingsList(
    private val context: Context,
    private val equalizerModuleItems: Array<String>,
    private val audioQualityUtils: AudioQualityUtils,
    private val sleepTimerController: SleepTimerController,
    private val settingsPrefs: UserPreferences,
    private val audioEffectUtility: AudioEffectHelper,
) {
    /**
     * Formats in UTC, so the output does not depend on the device time zone. For example, 5400000
     * ms formats as 01:30:00.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    private val equalizerSettingEntries = context.resources.getStringArray(ResourceIds.ArrayRes.equalizer_setting_entries)

    /**
     * Any quality not matched above falls back to the 128k label.
     */
    private fun audioQualityName(audioQuality: AudioQuality): String =
        when (audioQuality) {
            AudioQuality.TYPE_HIRES_24BIT -> context.getString(ResourceIds.StringIds.audio_quality_hires_24)
            AudioQuality.TYPE_HIFI_16BIT -> context.getString(ResourceIds.StringIds.audio_quality_hifi_16)
            AudioQuality.TYPE_320K -> context.getString(ResourceIds.StringIds.audio_quality_320k)
            AudioQuality.TYPE_192K -> context.getString(ResourceIds.StringIds.audio_quality_192k)
            else -> context.getString(ResourceIds.StringIds.audio_quality_128k)
        }

    /**
     * Returns null, which hides the row, when the equalizer is unsupported or its panel cannot be
     * shown. The stored module number indexes equalizerModuleItems directly, so it must lie within
     * that array's bounds.
     */
    private fun equalizerModuleItem(): SettingsItem? {
        if (!AudioEffectHelper.isEqualizerSupported() || !AudioEffectHelper.canShowEqualizerPanel(context)) return null
        // Sony devices get no module choice while the first module is selected
        if (settingsPrefs.equalizerModule == 0 && Build.MANUFACTURER.equals("Sony", ignoreCase = true)) return null
        return SettingsItem(
            type = SettingKey.EQUALIZER_MODULE,
            title = context.getString(ResourceIds.StringIds.equalizer_module),
            subTitle = equalizerModuleItems[settingsPrefs.equalizerModule],
        )
    }

    private fun equalizerSettingSummary(): String {
        // When the panel can be shown and module 0 is selected, the summary is left empty.
        if (AudioEffectHelper.canShowEqualizerPanel(context) && settingsPrefs.equalizerModule == 0) return ""
        val setting = settingsPrefs.audioEqualizer
        // Values past the last entry show the bass boost label. For example, with 5 entries,
        // setting 5 shows bass boost and setting 2 shows entry 2.
        return if (setting >= equalizerSettingEntries.size) {
            context.getString(ResourceIds.StringIds.bass_boost)
        } else {
            equalizerSettingEntries[setting]
        }
    }

    /**
     * Unlike the module row, this row needs only equalizer support, not the panel check.
     */
    private fun equalizerSettingItem(): SettingsItem? {
        if (!AudioEffectHelper.isEqualizerSupported()) return null
        return SettingsItem(
            type = SettingKey.EQUALIZER_SETTING,
            title = context.getString(ResourceIds.StringIds.equalizer),
            subTitle = equalizerSettingSummary(),
        )
    }

    /**
     * A positive end value shows the formatted time. Zero or a negative value shows the move hint
     * until SleepTimerController marks it hidden, and after that the summary is empty.
     */
    private fun sleepTimerSummary(endOfPlayAt: Long): String {
        return when {
            endOfPlayAt > 0L -> timeFormat.format(Date(endOfPlayAt))
            !SleepTimerController.isMoveHintHidden -> context.getString(ResourceIds.StringIds.sleep_timer_move_detail)
            else -> ""
        }
    }

    /**
     * endOfPlayAt is supplied per call rather than stored, so each rebuild reflects the timer
     * state at that moment.
     */
    fun buildItems(endOfPlayAt: Long): List<SettingsItem> = buildList {
        // The info format receives the cellular label first and the Wi-Fi label second.
        add(SettingsItem(SettingKey.AUDIO_QUALITY, context.getString(ResourceIds.StringIds.audio_quality), String.format(context.getString(ResourceIds.StringIds.audio_quality_info), audioQualityName(AudioQualityUtils.getCellularAudioQuality()), audioQualityName(AudioQualityUtils.getWifiAudioQuality()))))
        add(SettingsItem(SettingKey.SLEEP_TIMER, context.getString(ResourceIds.StringIds.sleep_timer_title), sleepTimerSummary(endOfPlayAt)))
        add(SettingsItem(SettingKey.VOLUME_NORMALIZATION, context.getString(ResourceIds.StringIds.volume_normalization), switchChecked = settingsPrefs.isVolumeNormalization))
        add(SettingsItem(SettingKey.CROSS_FADE, context.getString(ResourceIds.StringIds.crossfade_title), String.format(context.getString(ResourceIds.StringIds.crossfade_second), settingsPrefs.crossfadeDuration)))
        // Optional rows are added only when non-null, which shifts the indices of every row after
        // them.
        equalizerModuleItem()?.let(::add)
        equalizerSettingItem()?.let(::add)
        add(SettingsItem(SettingKey.AUTO_PLAY, context.getString(ResourceIds.StringIds.setting_auto_play_title), context.getString(ResourceIds.StringIds.setting_auto_play_summary), switchChecked = settingsPrefs.isAutoPlay))
        add(SettingsItem(SettingKey.BLUETOOTH_REMOTE, context.getString(ResourceIds.StringIds.bluetooth_remote_title), context.getString(ResourceIds.StringIds.bluetooth_remote_summary), switchChecked = settingsPrefs.isBluetoothRemoteEnabled))
        // The red point flag follows isLatestPlaybackSettingsBeforeCutoff from the preferences.
        add(SettingsItem(SettingKey.NEW_SONG_AT_TOP, context.getString(ResourceIds.StringIds.new_song_at_top), switchChecked = settingsPrefs.isNewSongAtTop, isRedPoint = settingsPrefs.isLatestPlaybackSettingsBeforeCutoff()))
        add(SettingsItem(SettingKey.NEW_PLAYLIST_AT_TOP, context.getString(ResourceIds.StringIds.new_playlist_at_top), switchChecked = settingsPrefs.isNewPlaylistTop))
    }
}
