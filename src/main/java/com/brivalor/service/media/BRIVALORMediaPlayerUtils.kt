/*
 * Decides whether a track may play under the stored license state, and queues alert dialogs on
 * KKApp.dialogQueue when it may not. checkTrackPlayable first checks that the system clock has not
 * moved backwards, using the last check time kept in the license preferences. It then accepts any
 * active UserInfo; otherwise it looks in albumList for an unexpired offline entry that matches the
 * track's quality. PlaybackService and UserInfo come lazily from Koin, so each is resolved on
 * first use.
 */
package com.brivalor.service.media

import android.content.Context
import android.content.DialogInterface
import app.audio2.AudioQuality
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object BRIVALORMediaPlayerUtils : KoinComponent {
    /**
     * Resolved from Koin on first access and used only by GoOnlineClickListener; controller just
     * forwards to it.
     */
    private val controllerLazy: PlaybackService by inject()
    private val controller
        get() = controllerLazy

    /**
     * Supplies isActive and albumList, which checkTrackPlayable reads on every call.
     */
    private val mediaStateLazy: UserInfo by inject()
    private val mediaState
        get() = mediaStateLazy

    private fun showInvalidSystemTimeDialog() {
        // Each dialog is built under its own notification id and handed to the shared queue rather
        // than shown directly.
        val alert = DialogBuilder.AlertBuilder(R.id.notification_invalid_system_time)
        KKApp.dialogQueue.addDialog(alert.setTitle(KKApp.appContext.getString(R.string.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(R.string.alert_invalid_system_time))
            .setPositiveButton(KKApp.appContext.getString(R.string.confirm), null)
            .build())
    }

    private fun showLicenseExpiredDialog() {
        // Unlike the clock dialog, the positive button here runs GoOnlineClickListener, and a
        // cancel button is added.
        val alert = DialogBuilder.AlertBuilder(R.id.notification_license_expired)
        KKApp.dialogQueue.addDialog(alert.setTitle(KKApp.appContext.getString(R.string.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(R.string.alert_license_expired))
            .setPositiveButton(KKApp.appContext.getString(R.string.go_online), GoOnlineClickListener())
            .setNegativeButton(KKApp.appContext.getString(R.string.cancel), null)
            .build())
    }

    /**
     * Returns true only if the clock check passes and the user is either active or holds a
     * matching unexpired offline entry; every false result also queues a dialog.
     */
    fun checkTrackPlayable(track: Track): Boolean {
        // Epoch seconds, the same unit as the stored license time and offlineExpiredAt.
        val currentTime = System.currentTimeMillis() / 1000
        var result = false

        // The clock went back more than 60 seconds since the last check
        if (PreferenceManager2.getLicensePreferences().nowTime - 60 > currentTime) {
            // Setting the stored time to 0 lets the next call pass this check, since 0 - 60 is
            // below any positive current time.
            PreferenceManager2.getLicensePreferences().setNowTime(0)
            showInvalidSystemTimeDialog()
            return false
        }

        // This is saved before the license check, so calls that end with an expired license still
        // update the reference time.
        PreferenceManager2.getLicensePreferences().setNowTime(currentTime)

        if (mediaState.isActive) {
            result = true
        } else {
            // A negative audioFileType falls back to code 5 before it is looked up through
            // AudioQuality.fromCode.
            val audioQuality = if (track.audioFileType < 0) 5 else track.audioFileType
            // Playable offline while a license of the track's quality is still valid
            for (item in mediaState.albumList) {
                // Adds a 60-second grace period: with offlineExpiredAt 1000, a current time of
                // 1059 is still playable but 1060 is not.
                if (item.audioQuality === AudioQuality.fromCode(audioQuality) && currentTime < (item.offlineExpiredAt + 60)) {
                    result = true
                    break
                }
            }

            // Only the inactive branch reaches this line, so active users never see the expired
            // dialog.
            if (!result)
                showLicenseExpiredDialog()
        }

        return result
    }

    private class GoOnlineClickListener : DialogManager.ClickCallback() {
        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
            // Playback is stopped first and then resumed, in that order, on the same injected
            // controller.
            controller.stopPlayback()
            controller.resumePlayback()
        }
    }

    /**
     * Public, so callers outside this object can report an SD card I/O error; it only queues a
     * dialog with a confirm button.
     */
    fun showSdCardIoErrorDialog() {
        val alert = DialogBuilder.AlertBuilder(R.id.notification_sd_card_io_error)
        KKApp.dialogQueue.addDialog(alert.setTitle(KKApp.appContext.getString(R.string.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(R.string.alert_sd_card_io_error))
            .setPositiveButton(KKApp.appContext.getString(R.string.confirm), null)
            .build())
    }
}
