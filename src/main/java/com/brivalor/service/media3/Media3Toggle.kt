/*
 * Decides which of two media services handles playback and builds a session controller for it. A
 * single in-memory flag drives getMediaController: when it is set, the session token comes from
 * Koin, and otherwise from the legacy service instance. applyEnabled writes the flag and flips the
 * enabled state of both service components. applyPlaybackMode reads the media service's component
 * state back into the flag and sets the notification error policy to match. resolveMediaService
 * reads only the package-manager states and never consults the flag.
 */
package com.brivalor.service.media3

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import app.media.Song2Result
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.media.PlayParams
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.MediaNotificationController
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Tracks whether the Media3 service (BRIVALORMediaService) or the legacy BRIVALORService handles
 * playback. applyEnabled and applyPlaybackMode keep this in-memory flag in step with the
 * package-manager component states.
 */
class Media3Toggle : KoinComponent {

    /**
     * Starts false, so getMediaController takes the legacy path until setEnabled, applyEnabled or
     * applyPlaybackMode changes it.
     */
    private var enabled = false

    fun isEnabled(): Boolean = enabled

    /**
     * Returns null when no session token is available. The legacy path also returns null without
     * logging when BRIVALORService has no instance, so the warning below covers that case too.
     */
    fun getMediaController(context: Context): MediaControllerCompat? {
        val self = this@Media3Toggle
        // The token source is chosen by the flag alone; component states are not read here.
        val mediaController = if (enabled) {
            createSessionControllerFromKoin(self, context)
        } else {
            createLegacyController(self, context)
        }

        // When the Koin lookup throws, its helper has already logged a more specific warning, so
        // that case produces two warnings.
        if (null == mediaController) {
            KKDebug.warning(TAG, "Illegal state: failed to get the media session token.")
        }

        return mediaController
    }

    fun applyEnabled(context: Context, enabled: Boolean) {
        setEnabled(enabled)

        // Example: enabled = true makes the media service ENABLED and BRIVALORService DISABLED, so
        // resolveMediaService then returns the media service. enabled = false puts both back to
        // DEFAULT, so the legacy service is picked again.
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, BRIVALORMediaService::class.java),
            if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
            PackageManager.DONT_KILL_APP
        )
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, BRIVALORService::class.java),
            if (enabled) PackageManager.COMPONENT_ENABLED_STATE_DISABLED else PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
            0
        )
    }

    fun applyPlaybackMode(context: Context) {
        val self = this@Media3Toggle
        // Only an explicit ENABLED state turns the flag on; DEFAULT counts as off, which matches
        // applyEnabled(false) writing DEFAULT for the media service.
        syncComponentEnabledState(self, context)

        // The notification error policy follows the flag just synced: suppressed while the media
        // service is in use, compact otherwise.
        if (enabled) {
            MediaNotificationController.errorPolicy = MediaNotificationController.ErrorPolicy.SUPPRESS_MODE
        } else {
            MediaNotificationController.errorPolicy = MediaNotificationController.ErrorPolicy.COMPACT_MODE
        }
    }

    @Media3ExperimentalNote(hint = "Media3 正式 release 前需要調整 component 的順序")
    @Throws(IllegalStateException::class)
    fun resolveMediaService(context: Context): ComponentName {
        val packageManager = context.packageManager
        val brivalorServiceComponent = ComponentName(context, BRIVALORService::class.java)
        val brivalorComponentState = packageManager.getComponentEnabledSetting(brivalorServiceComponent)

        val brivalorMediaServiceComponent = ComponentName(context, BRIVALORMediaService::class.java)
        val brivalorMediaServiceComponentState = packageManager.getComponentEnabledSetting(brivalorMediaServiceComponent)

        // BRIVALORService wins whenever it is not explicitly disabled, so the legacy service is
        // chosen even when both are eligible. Any DISABLED_* state skips a service.
        return when {
            brivalorComponentState == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ||
                    brivalorComponentState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> {
                brivalorServiceComponent
            }
            // Reached only when BRIVALORService is in a DISABLED_* state. After applyEnabled(true)
            // that is the case, so the media service is returned.
            brivalorMediaServiceComponentState == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ||
                    brivalorMediaServiceComponentState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> {
                brivalorMediaServiceComponent
            }
            else -> {
                // Needs both components disabled. applyEnabled never produces that, because it
                // sets at most one of them to DISABLED.
                throw IllegalStateException("No media service can handle the playback.")
            }
        }
    }

    /**
     * Changes only the in-memory flag and leaves component states alone, so after a direct call
     * isEnabled can disagree with what resolveMediaService returns.
     */
    fun setEnabled(isEnabled: Boolean) {
        KKDebug.info(TAG, "[isMedia3Enabled]: $isEnabled")
        this.enabled = isEnabled
    }

    /**
     * Plays the songs on the app's player, which the Media3 service hosts while it is enabled.
     * Nothing plays when no player has been created yet.
     */
    fun play(songs: Song2Result) {
        BRIVALORService.getOrCreatePlayer()?.playTracks(songs.tracks, PlayParams(), null)
    }

    companion object {
        private const val TAG = "Media3Toggle"

        private fun createSessionControllerFromKoin(
            f: Media3Toggle,
            context: Context
        ): MediaControllerCompat? {
            val token: MediaSessionCompat.Token? = try {
                // Any exception from the Koin lookup, for example when no token definition is
                // registered, becomes null here.
                f.get<MediaSessionCompat.Token>()
            } catch (e: Exception) {
                KKDebug.warning(TAG, "Illegal state: failed to get the media session token from the media3 service.")
                null
            }

            return if (token != null) {
                MediaControllerCompat(context, token)
            } else {
                null
            }
        }

        private fun createLegacyController(f: Media3Toggle, context: Context): MediaControllerCompat? {
            // Checked first so BRIVALORService.instance is read only once an instance exists.
            return if (BRIVALORService.isInstanceSet()) {
                val mediaSessionToken = BRIVALORService.instance.sessionToken
                if (mediaSessionToken != null) {
                    MediaControllerCompat(context, mediaSessionToken)
                } else {
                    KKDebug.warning(TAG, "Illegal state: failed to get the media session token from the legacy service.")
                    null
                }
            } else {
                null
            }
        }

        private fun syncComponentEnabledState(f: Media3Toggle, context: Context) {
            val componentName = ComponentName(context, BRIVALORMediaService::class.java)
            val packageState = context.packageManager.getComponentEnabledSetting(componentName)
            // Any DISABLED_* state yields false, just as DEFAULT does.
            f.setEnabled(packageState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
        }
    }
}
