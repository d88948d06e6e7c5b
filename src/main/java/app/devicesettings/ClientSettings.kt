/*
 * Snapshots device, network, login and user-preference values into one object whose properties
 * Gson can serialize under the snake_case keys set by SerializedName. Each value is computed once,
 * when the constructor runs, so changed settings need a new instance. Boolean flags are sent as
 * "1" or "0" strings.
 */
package app.devicesettings

import android.content.Context
import android.os.Build
import com.google.gson.annotations.SerializedName
import com.brivalor.library.network.CellularInfo
import com.brivalor.library.network.NetworkStateManager
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.AudioQualityUtils
import com.brivalor.service.util.CacheUtils
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.AudioEffectHelper
import kotlin.math.max

class ClientSettings(context: Context, loginController: PlaybackService) {
    @SerializedName("mobile_model_name")
    val model: String = Build.MODEL

    /**
     * A negative code, such as -1, is clamped by max to 0 and sent as "0"; mnc below follows the
     * same rule.
     */
    @SerializedName("mcc")
    val mcc = max(CellularInfo.mobileCountryCode(), 0).toString()

    @SerializedName("mnc")
    val mnc = max(CellularInfo.mobileNetworkCode(), 0).toString()

    @SerializedName("network")
    val network = NetworkStateManager.connectionTypeName()

    /**
     * Login state is read once here, so a later login or logout does not change this field.
     */
    @SerializedName("is_online")
    val online = if (loginController.isLoggedIn()) "1" else "0"

    @SerializedName("audio_quality_wifi_v3")
    val audioQualityWifi = AudioQualityUtils.getWifiQualityLabel()

    @SerializedName("audio_quality_cellular_v3")
    val audioQualityCellular = AudioQualityUtils.getCellularQualityLabel()

    @SerializedName("volume_normalization")
    val volumeNormalization = if (PreferenceManager2.getUserScopedStoreN().volumeNormalization()) "1" else "0"

    // Built-in OS equalizer when mode 0 is active and usable, otherwise the chosen preset name
    @SerializedName("eq_setting")
    val eqSetting: String = when {
        // This branch is checked first, so mode 0 with a usable panel reports the OS label even
        // when equalizerType holds a valid index.
        PreferenceManager2.getUserScopedStoreN().eqMode() == 0 && AudioEffectHelper.canShowEqualizerPanel(context) -> context.getString(R.string.os_built_in_eq)

        // Only an index below the entry count selects a preset: with five entries, type 4 picks
        // the last name and type 5 falls through to the bass boost label.
        PreferenceManager2.getUserScopedStoreN().equalizerType() < context.resources.getStringArray(R.array.equalizer_setting_entries).size -> {
            context.resources.getStringArray(R.array.equalizer_setting_entries)[PreferenceManager2.getUserScopedStoreN().equalizerType()]
        }

        else -> context.getString(R.string.bass_boost)
    }

    @SerializedName("cache_while_playing")
    val cacheWhilePlaying = if (PreferenceManager2.getUserScopedStoreN().cacheWhilePlaying()) "1" else "0"

    @SerializedName("playlist_auto_sync")
    val playlistAutoSync = if (PreferenceManager2.getUserScopedStoreN().playlistAutoSync()) "1" else "0"

    /**
     * Available bytes on the data partition, as a plain decimal string.
     */
    @SerializedName("phone_storage")
    val phoneStorage = CacheUtils.getDataAvailableBytes().toString()

    @SerializedName("external_storage")
    val externalStorage = CacheUtils.getExternalAvailableBytes(context).toString()

    /**
     * Empty string when there is no user controller or no downloaded-track list; otherwise the
     * list size, e.g. "12".
     */
    @SerializedName("offline_song_count")
    val offlineSongCount = KKApp.getUserController()?.getDownloadedTracks()?.size?.toString() ?: ""

    @SerializedName("offline_song_limit")
    val offlineSongLimit = PreferenceManager2.getUserScopedStoreN().offlineSongLimit().toString()
}
