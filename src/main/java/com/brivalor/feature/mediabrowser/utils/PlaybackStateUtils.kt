/*
 * Pushes status states onto a MediaSessionCompat: errors, login required, validating login, no
 * voice search result and idle. Most paths clear the session queue and replace the metadata with
 * the status message as the title, then publish a PlaybackStateCompat. Calls made through ?. are
 * skipped when the session is null. The Koin-injected PlaybackController and UserInfo are read
 * only to build the expired-membership message.
 */
package com.brivalor.feature.mediabrowser.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.brivalor.kt.extensions.toPendingIntentFlags
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackController
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.MediaSessionUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object PlaybackStateUtils : KoinComponent {
    /**
     * Extras keys under which the login-required state places a button label and the PendingIntent
     * that button launches.
     */
    private const val ERROR_RESOLUTION_ACTION_LABEL = "android.media.extras.ERROR_RESOLUTION_ACTION_LABEL"
    private const val ERROR_RESOLUTION_ACTION_INTENT = "android.media.extras.ERROR_RESOLUTION_ACTION_INTENT"

    /**
     * Resolved lazily by Koin on first access, which in the code shown happens only when error
     * code -5 is handled.
     */
    private val userController: PlaybackController by inject()

    private val expirationInfo: UserInfo by inject()

    private fun buildExpiredMembershipMessage(context: Context): String {
        return context.getString(
            R.string.auto_expired_membership_reminder,
            userController.playItem.userInfo.nickname,
            expirationInfo.getDeviceAdId(context)
        )
    }

    /**
     * Clears the queue first, then replaces all metadata with just title, artist and album art.
     */
    private fun setSessionMetadata(mediaSession: MediaSessionCompat?, title: String, artist: String, bitmap: Bitmap?) {
        MediaSessionUtils.clearMediaSessionQueue(mediaSession)
        val metadata = android.support.v4.media.MediaMetadataCompat.Builder()
            .putString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TITLE, title)
            .putString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
            .putBitmap(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
            .build()

        mediaSession?.setMetadata(metadata)
    }

    /**
     * Always reports ERROR_CODE_APP_ERROR with STATE_ERROR; the errorCode only selects the message
     * text.
     */
    fun setErrorPlaybackState(
        context: Context,
        mediaSession: MediaSessionCompat?,
        errorCode: Int
    ) {
        MediaSessionUtils.clearMediaSessionQueue(mediaSession)

        // Codes not listed here, such as -7, give an empty message.
        val message = when (errorCode) {
            -1/*Api Error*/ -> context.getString(R.string.auto_api_error)
            -2/*Playback Error*/ -> context.getString(R.string.auto_playback_error)
            -3 -> context.getString(R.string.auto_offline_song_not_exist)
            -4 -> context.getString(R.string.auto_empty_playlist)
            -5 -> buildExpiredMembershipMessage(context)
            -6/* Auth Error */ -> context.getString(R.string.auto_invalid_authorization)
            -8/* Active Session has already exist */ -> context.getString(R.string.auto_active_session_exist)
            -9 -> context.getString(R.string.auto_network_connection_error)
            -10 -> context.getString(R.string.lanrivex_error_when_dj_is_not_online)
            -11 -> context.getString(R.string.alert_invalid_system_time)
            0 -> context.getString(R.string.auto_unknown_error)
            else -> {
                ""
            }
        }

        // The message is also shown as the title, with an empty artist and no artwork.
        setSessionMetadata(mediaSession, message, "", null)

        val builder = PlaybackStateCompat.Builder()
        builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_APP_ERROR, message)

        builder.setState(PlaybackStateCompat.STATE_ERROR, 0, 1f)

        mediaSession?.setPlaybackState(builder.build())
    }

    /**
     * Replaces the metadata with an empty set, then publishes an authentication-expired error
     * whose extras carry a login button that opens the settings intent.
     */
    fun setLoginRequiredState(
        context: Context,
        mediaSession: MediaSessionCompat?
    ) {
        val intent = Intent("com.brivalor.widget.show_setting")
        // Calls BRIVALORService.notifyParent with "ROOT" before the queue and metadata are
        // cleared.
        BRIVALORService.notifyParent("ROOT")
        MediaSessionUtils.clearMediaSessionQueue(mediaSession)

        mediaSession?.setMetadata(MediaMetadataCompat.Builder().build())

        // Request code 0 with flags from toPendingIntentFlags.
        val destinationIntent = PendingIntent.getActivity(context, 0, intent, 0.toPendingIntentFlags())
        val extras = Bundle().apply {
            putString(
                ERROR_RESOLUTION_ACTION_LABEL,
                context.getString(R.string.login_brivalor)
            )
            putParcelable(ERROR_RESOLUTION_ACTION_INTENT, destinationIntent)
        }

        // The extras are set on the builder before the error fields. ACTION_STOP is the only
        // action offered while login is required.
        val playbackState = PlaybackStateCompat.Builder().setExtras(extras).run {
            setErrorMessage(
                PlaybackStateCompat.ERROR_CODE_AUTHENTICATION_EXPIRED,
                context.getString(R.string.auto_request_login)
            )
            setActions(PlaybackStateCompat.ACTION_STOP)
            setState(PlaybackStateCompat.STATE_ERROR, 0, 1f)
            build()
        }

        mediaSession?.setPlaybackState(playbackState)
    }

    /**
     * Shows the validating message as the title and reports STATE_CONNECTING, with stop as the
     * only action.
     */
    fun setValidatingLoginState(
        context: Context,
        mediaSession: MediaSessionCompat?
    ) {
        val message = context.getString(R.string.progress_validating_login)

        setSessionMetadata(mediaSession, message, "", null)

        val builder = PlaybackStateCompat.Builder()
        builder.setActions(PlaybackStateCompat.ACTION_STOP)
        builder.setState(PlaybackStateCompat.STATE_CONNECTING, 0, 1f)

        mediaSession?.setPlaybackState(builder.build())
    }

    /**
     * Only the metadata changes here; the current playback state is left as it is. The query is
     * inserted with String.format using the default locale.
     */
    fun setVoiceSearchNoResultState(
        context: Context,
        mediaSession: MediaSessionCompat?,
        queryString: String
    ) {
        val message = String.format(
            context.getString(R.string.auto_voice_search_no_result),
            queryString
        )
        setSessionMetadata(mediaSession, message, "", null)
    }

    /**
     * Allows play-from-media-id and play-from-search in STATE_NONE. Unlike the other paths, the
     * state is published before the metadata is blanked.
     */
    fun setIdleState(mediaSession: MediaSessionCompat?) {
        val builder = PlaybackStateCompat.Builder()
        builder.setActions(PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH)
        builder.setState(PlaybackStateCompat.STATE_NONE, 0, 1f)
        mediaSession?.setPlaybackState(builder.build())
        setSessionMetadata(mediaSession, "", "", null)
    }
}
