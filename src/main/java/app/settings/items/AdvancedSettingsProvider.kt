/*
 * Builds the advanced settings rows from several sources: user preferences, the playback engine's
 * legacy-device check, the user's playlists, the protocol helper and the login state. Most rows
 * are switches whose checked state comes from UserPreferences and whose enabled flag comes from a
 * separate capability check. Building the list can also write a preference: on a legacy device,
 * proxy playback is stored as true before the switch reads it. The final row appears only for a
 * logged-in user in cloud mode, so the list holds four or five items.
 */
package app.settings.items

import android.content.Context
import app.settings.SettingsItem
import app.settings2.SettingKey
import com.brivalor.library.media.PlaybackEngine
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.UserPreferences
import com.brivalor.service.util.ProtocolHelper

/**
 * Provides the "Advanced" settings items: alt player, ACR, HTTP2,
 * follow play, CPL sync.
 */
class AdvancedSettingsProvider(
    private val context: Context,
    private val settingsPrefs: UserPreferences,
    private val user: UserInfo,
    private val networkProtocolUtils: ProtocolHelper,
    private val loginController: PlaybackService,
) {

    fun buildItems(): List<SettingsItem> {
        val items = mutableListOf<SettingsItem>()

        // Alternative player toggle
        val isLegacyDevice = checkAlternativePlayerEnabled()
        // checkAlternativePlayerEnabled has already run, so on a legacy device
        // isFallbackToProxyPlayback reads the true value it just stored. The switch therefore
        // shows checked and disabled, and the user cannot turn it off.
        items.add(SettingsItem(
            type = SettingKey.SWITCH_PLAYBACK,
            title = context.getString(ResourceIds.StringIds.switch_to_alternative_player),
            subTitle = context.getString(ResourceIds.StringIds.switch_to_alternative_player_summary),
            switchChecked = settingsPrefs.isFallbackToProxyPlayback(),
            enabled = !isLegacyDevice,
        ))

        // ACR recognition toggle
        items.add(SettingsItem(
            type = SettingKey.RECOGNITION_ADVANCED_FUNCTION,
            title = context.getString(ResourceIds.StringIds.enable_recognition_advanced_functions),
            subTitle = context.getString(ResourceIds.StringIds.enable_recognition_advanced_functions_summary),
            switchChecked = settingsPrefs.isRecognitionAdvancedFunctions(),
            enabled = hasActiveSubscription(),
        ))

        // HTTP2 toggle
        items.add(SettingsItem(
            type = SettingKey.NETWORK_PROTOCOL,
            title = context.getString(ResourceIds.StringIds.enable_http2_network_protocol),
            subTitle = context.getString(ResourceIds.StringIds.enable_http2_network_protocol_summary),
            switchChecked = settingsPrefs.isNetworkProtocolHttp2(),
            enabled = networkProtocolUtils.isHttp2Supported(),
        ))

        // Follow play indicator
        items.add(SettingsItem(
            type = SettingKey.EXPERIMENTAL_FEATURE_FOLLOW_PLAY_INDICATOR,
            title = context.getString(ResourceIds.StringIds.enable_follow_play_indicator),
            subTitle = context.getString(ResourceIds.StringIds.enable_follow_play_indicator_summary),
            switchChecked = settingsPrefs.isFollowPlayIndicator,
            enabled = true,
        ))

        // CPL sync force
        if (loginController.isLoggedIn && settingsPrefs.isCloudMode()) {
            // This row is added only when the user is logged in and cloud mode is on; otherwise
            // the follow play row is last.
            items.add(SettingsItem(
                type = SettingKey.CPL_SYNC_FORCE,
                title = context.getString(ResourceIds.StringIds.cpl_pull_all),
            ))
        }

        return items
    }

    /**
     * Returns whether this is a legacy device; if so, proxy playback is forced on.
     */
    private fun checkAlternativePlayerEnabled(): Boolean {
        val isLegacyDevice = PlaybackEngine.PlaybackFactory.isLegacyDevice()
        // This method stores the preference as well as returning a value, so calling it changes
        // saved settings. On a non-legacy device the stored value is left as it was.
        if (isLegacyDevice) {
            settingsPrefs.setFallbackToProxyPlayback(true)
            return true
        }
        return false
    }

    /**
     * Returns whether any of the user's entries has recognition enabled.
     */
    private fun hasActiveSubscription(): Boolean {
        // The loop stops at the first playlist with isAcrcloudEnabled. An empty playlists
        // collection returns false, which disables the recognition switch.
        for (item in user.playlists) {
            if (item.isAcrcloudEnabled) {
                return true
            }
        }
        return false
    }
}
