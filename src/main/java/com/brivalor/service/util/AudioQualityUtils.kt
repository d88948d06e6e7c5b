/*
 * Works out which AudioQuality to stream and keeps the user's Wi-Fi and cellular quality settings
 * in line with the quality options listed for that user. The settings are read and written through
 * PreferenceManager2's user-scoped store. The offered options come from the albumList of the
 * UserInfo that Koin resolves on every access. getCurrentAudioQuality picks the Wi-Fi or cellular
 * setting from the current network, and getBitrate turns a quality into its code.
 * resetQualityOptions trims the option list before it re-checks the stored settings, because the
 * default and best qualities it falls back to are read from the trimmed list.
 */
package com.brivalor.service.util

import app.audio2.AudioQuality
import com.brivalor.library.network.NetworkStateManager
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.AudioQualityOption
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import kotlin.jvm.JvmStatic
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object AudioQualityUtils : KoinComponent {
    /**
     * Joins labels in toOptionString, where the separator after the last label is removed.
     */
    private const val SEPARATOR = ","
    // The running app's user (the object outlives an app that ran before in the same process).
    private val qualityStore: UserInfo get() = get()

    /**
     * Joins listed labels in list order, so options A and B give "A,B". An empty list gives the
     * default quality's label. A non-empty list whose entries are all skipped gives an empty
     * string.
     */
    @JvmStatic
    fun toOptionString(qualityOptions: ArrayList<AudioQualityOption>): String {
        val optionString: String
        val builder = StringBuilder()
        if (qualityOptions.size > 0) {
            for (option in qualityOptions) {
                // Hi-Fi is only listed when it is available to the user
                if (isQualityAvailable(AudioQuality.TYPE_HIFI_16BIT) || option.audioQuality != AudioQuality.TYPE_HIFI_16BIT) {
                    builder.append(option.audioQuality.label)
                    builder.append(SEPARATOR)
                }
            }
            val joined = builder.toString()
            // The loop appends a separator after every label, including the last one, so this
            // drops the trailing one. When nothing was appended it has no effect.
            optionString = joined.removeSuffix(SEPARATOR)
        } else {
            optionString = getDefaultAudioQuality().label
        }
        return optionString
    }

    @JvmStatic
    fun getCurrentAudioQuality(): AudioQuality {
        // Any state other than a Wi-Fi connection, including no connection at all, uses the
        // cellular setting.
        return if (NetworkStateManager.isWifiConnected()) getWifiAudioQuality() else getCellularAudioQuality()
    }

    @JvmStatic
    private fun getQualityLabel(quality: AudioQuality): String {
        // The five known qualities map to their own label, and any other value gives
        // TYPE_UNKNOWN's label.
        return when (quality) {
            AudioQuality.TYPE_128K -> AudioQuality.TYPE_128K.label
            AudioQuality.TYPE_192K -> AudioQuality.TYPE_192K.label
            AudioQuality.TYPE_320K -> AudioQuality.TYPE_320K.label
            AudioQuality.TYPE_HIFI_16BIT -> AudioQuality.TYPE_HIFI_16BIT.label
            AudioQuality.TYPE_HIRES_24BIT -> AudioQuality.TYPE_HIRES_24BIT.label
            else -> AudioQuality.TYPE_UNKNOWN.label
        }
    }

    @JvmStatic
    fun getCellularAudioQuality(): AudioQuality {
        return PreferenceManager2.getUserScopedStoreN().getCellularAudioQuality()
    }

    @JvmStatic
    fun getCellularQualityLabel(): String {
        return getQualityLabel(getCellularAudioQuality())
    }

    @JvmStatic
    fun getDefaultAudioQuality(): AudioQuality {
        val albumList: List<AudioQualityOption> = getQualityOptionStore().albumList
        // Takes the first listed option whether or not it is flagged available. An empty list
        // falls back to 192K.
        return if (albumList.size > 0) albumList[0].audioQuality else AudioQuality.TYPE_192K
    }

    // Highest available quality among Hi-Res, Hi-Fi and 320K, else the default one
    @JvmStatic
    val bestAvailableQuality: AudioQuality
        get() {
            // The guard returns the default only when none of Hi-Res, Hi-Fi or 320K is listed as
            // available. Otherwise the first one present, in that order, wins. For example, a list
            // with (HIFI_16BIT, true) and (HIRES_24BIT, false) gives Hi-Fi.
            val albumList: List<AudioQualityOption> = getQualityOptionStore().albumList
            if (!albumList.contains(AudioQualityOption(AudioQuality.TYPE_HIRES_24BIT, true))) {
                if (!albumList.contains(AudioQualityOption(AudioQuality.TYPE_HIFI_16BIT, true))) {
                    if (!albumList.contains(AudioQualityOption(AudioQuality.TYPE_320K, true))) {
                        return getDefaultAudioQuality()
                    }
                }
            }
            return if (albumList.contains(AudioQualityOption(AudioQuality.TYPE_HIRES_24BIT, true))) AudioQuality.TYPE_HIRES_24BIT else (if (albumList.contains(
                    AudioQualityOption(AudioQuality.TYPE_HIFI_16BIT, true)
                )
            ) AudioQuality.TYPE_HIFI_16BIT else AudioQuality.TYPE_320K)
        }

    @JvmStatic
    fun getCurrentBitrate(): Int {
        return getBitrate(getCurrentAudioQuality())
    }

    @JvmStatic
    fun getBitrate(audioQuality: AudioQuality): Int {
        // Unknown qualities fall back to 192K's code, while getQualityLabel falls back to the
        // unknown label.
        return when (audioQuality) {
            AudioQuality.TYPE_128K -> AudioQuality.TYPE_128K.code
            AudioQuality.TYPE_192K -> AudioQuality.TYPE_192K.code
            AudioQuality.TYPE_320K -> AudioQuality.TYPE_320K.code
            AudioQuality.TYPE_HIFI_16BIT -> AudioQuality.TYPE_HIFI_16BIT.code
            AudioQuality.TYPE_HIRES_24BIT -> AudioQuality.TYPE_HIRES_24BIT.code
            else -> AudioQuality.TYPE_192K.code
        }
    }

    @JvmStatic
    fun parseAudioQuality(option: String): AudioQuality? {
        // Exact label match, the reverse of the labels written by toOptionString. Any other string
        // returns null.
        return when (option) {
            AudioQuality.TYPE_128K.label -> AudioQuality.TYPE_128K
            AudioQuality.TYPE_192K.label -> AudioQuality.TYPE_192K
            AudioQuality.TYPE_320K.label -> AudioQuality.TYPE_320K
            AudioQuality.TYPE_HIFI_16BIT.label -> AudioQuality.TYPE_HIFI_16BIT
            AudioQuality.TYPE_HIRES_24BIT.label -> AudioQuality.TYPE_HIRES_24BIT
            else -> null
        }
    }

    private fun getQualityOptionStore(): UserInfo {
        return qualityStore
    }

    @JvmStatic
    fun getWifiAudioQuality(): AudioQuality {
        return PreferenceManager2.getUserScopedStoreN().getWifiAudioQuality()
    }

    @JvmStatic
    fun getWifiQualityLabel(): String {
        return getQualityLabel(getWifiAudioQuality())
    }

    @JvmStatic
    fun isCellularQualityEnabled(): Boolean {
        return PreferenceManager2.getUserScopedStoreN().isCellularAudioQualityEnabled()
    }

    @JvmStatic
    fun isWifiQualityEnabled(): Boolean {
        return PreferenceManager2.getUserScopedStoreN().isWifiAudioQualityEnabled()
    }

    @JvmStatic
    fun isQualityAvailable(quality: AudioQuality): Boolean {
        // Counts only an entry equal to (quality, true), so an entry listed with false is not
        // available.
        return getQualityOptionStore().albumList.contains(AudioQualityOption(quality, true))
    }

    @JvmStatic
    fun isQualityListed(quality: AudioQuality): Boolean {
        // True when the quality is listed with either flag value.
        return getQualityOptionStore().albumList
            .contains(AudioQualityOption(quality, true)) || getQualityOptionStore().albumList
            .contains(AudioQualityOption(quality, false))
    }

    @JvmStatic
    fun isQualityEnabled(quality: AudioQuality): Boolean {
        // Reads deviceSupported from the first entry for this quality. Returns false when the
        // quality is not listed.
        return getQualityOptionStore().albumList
            .firstOrNull { it.audioQuality == quality }?.deviceSupported ?: false
    }

    @JvmStatic
    fun logAudioQualitySettings() {
        // Only a label for the log line; any non-Wi-Fi state is reported as 3G/4G.
        val str: String = if (NetworkStateManager.isWifiConnected()) "Wifi" else "3G/4G"
        val wifiQuality = getWifiAudioQuality()
        val cellularQuality = getCellularAudioQuality()
        KKDebug.debug(
            "AudioQuality",
            "Network: $str, Audio Quality Settings Wi-Fi: $wifiQuality / 3G/4G: $cellularQuality"
        )
    }

    // Falls back to the default quality when a stored setting is no longer available
    @JvmStatic
    fun fixInvalidQualitySettings() {
        // Each check reads the setting again, so later checks see a value that an earlier check
        // reset. 128K and 192K are never replaced here.
        if (getWifiAudioQuality() == AudioQuality.TYPE_320K && !isQualityAvailable(
                AudioQuality.TYPE_320K
            )
        ) {
            setWifiAudioQuality(getDefaultAudioQuality())
        }
        if (getWifiAudioQuality() == AudioQuality.TYPE_HIFI_16BIT && !isQualityAvailable(
                AudioQuality.TYPE_HIFI_16BIT
            )
        ) {
            setWifiAudioQuality(getDefaultAudioQuality())
        }
        if (getWifiAudioQuality() == AudioQuality.TYPE_HIRES_24BIT && !isQualityAvailable(
                AudioQuality.TYPE_HIRES_24BIT
            )
        ) {
            setWifiAudioQuality(getDefaultAudioQuality())
        }
        // The same three checks as for Wi-Fi, applied to the cellular setting.
        if (getCellularAudioQuality() == AudioQuality.TYPE_320K && !isQualityAvailable(
                AudioQuality.TYPE_320K
            )
        ) {
            setCellularAudioQuality(getDefaultAudioQuality())
        }
        if (getCellularAudioQuality() == AudioQuality.TYPE_HIFI_16BIT && !isQualityAvailable(
                AudioQuality.TYPE_HIFI_16BIT
            )
        ) {
            setCellularAudioQuality(getDefaultAudioQuality())
        }
        if (getCellularAudioQuality() == AudioQuality.TYPE_HIRES_24BIT && !isQualityAvailable(
                AudioQuality.TYPE_HIRES_24BIT
            )
        ) {
            setCellularAudioQuality(getDefaultAudioQuality())
        }
    }

    @JvmStatic
    fun setCellularAudioQuality(audioQuality: AudioQuality) {
        PreferenceManager2.getUserScopedStoreN().setCellularAudioQuality(audioQuality)
    }

    @JvmStatic
    fun setWifiAudioQuality(audioQuality: AudioQuality) {
        PreferenceManager2.getUserScopedStoreN().setWifiAudioQuality(audioQuality)
    }

    // Drops Hi-Res / Hi-Fi options the device cannot play, then re-validates both stored settings
    @JvmStatic
    fun resetQualityOptions() {
        // Removes both flag variants, so the quality is no longer listed at all and
        // isQualityListed becomes false.
        if (!isQualityEnabled(AudioQuality.TYPE_HIRES_24BIT)) {
            getQualityOptionStore().albumList
                .remove(AudioQualityOption(AudioQuality.TYPE_HIRES_24BIT, false))
            getQualityOptionStore().albumList
                .remove(AudioQualityOption(AudioQuality.TYPE_HIRES_24BIT, true))
        }
        if (!isQualityEnabled(AudioQuality.TYPE_HIFI_16BIT)) {
            getQualityOptionStore().albumList
                .remove(AudioQualityOption(AudioQuality.TYPE_HIFI_16BIT, false))
            getQualityOptionStore().albumList
                .remove(AudioQualityOption(AudioQuality.TYPE_HIFI_16BIT, true))
        }
        // The flag passed to setMarketingOptIn is true when two or more options remain after
        // trimming.
        getQualityOptionStore().setMarketingOptIn(getQualityOptionStore().albumList.size >= 2)
        // Both values are worked out once, after trimming, and are shared by the Wi-Fi and
        // cellular branches.
        val defaultAudioQuality = getDefaultAudioQuality()
        val bestQuality = bestAvailableQuality
        // A disabled setting is always reset to the default. An enabled setting whose quality is
        // not an available option is replaced: Hi-Fi or Hi-Res drops to the best quality still
        // available, and anything else goes to the default. For example, a stored Hi-Res that was
        // removed, with (320K, true) still listed, becomes 320K.
        if (!isWifiQualityEnabled()) {
            setWifiAudioQuality(defaultAudioQuality)
        } else if (!getQualityOptionStore().albumList.contains(
                AudioQualityOption(
                    getWifiAudioQuality(),
                    true
                )
            )
        ) {
            if (getWifiAudioQuality() == AudioQuality.TYPE_HIFI_16BIT || getWifiAudioQuality() == AudioQuality.TYPE_HIRES_24BIT) {
                setWifiAudioQuality(bestQuality)
            } else {
                setWifiAudioQuality(defaultAudioQuality)
            }
        }
        // Same rules as the Wi-Fi branch, applied to the cellular setting.
        if (!isCellularQualityEnabled()) {
            setCellularAudioQuality(defaultAudioQuality)
        } else if (!getQualityOptionStore().albumList.contains(
                AudioQualityOption(
                    getCellularAudioQuality(),
                    true
                )
            )
        ) {
            if (getCellularAudioQuality() == AudioQuality.TYPE_HIFI_16BIT || getCellularAudioQuality() == AudioQuality.TYPE_HIRES_24BIT) {
                setCellularAudioQuality(bestQuality)
            } else {
                setCellularAudioQuality(defaultAudioQuality)
            }
        }
    }
}
