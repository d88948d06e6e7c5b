/*
 * Keeps one media notification, id 1, in step with the app's media session and player. Session
 * callbacks, a mute listener and outside calls all lead into refresh, which picks a live, hidden,
 * podcast/track or music layout. init must run first: it binds a MediaControllerCompat to the
 * service's session token, builds the shared PendingIntents and actions, and attaches the
 * listeners. Each build method replaces notificationBuilder and fills the shared fields title,
 * subText, subtitle, compactViewActions and mode. The live layout posts at once, while the others
 * post only when their image load reports back to artworkTarget, and postNotification then decides
 * whether the service runs in the foreground.
 */
package com.brivalor.service.controller

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import com.brivalor.kt.extensions.toPendingIntentFlags
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.image.target.ResourceCallbackTarget
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.media3.Media3ExperimentalNote
import com.brivalor.service.`object`.Advertisement
import com.brivalor.service.`object`.CarModeController
import com.brivalor.service.`object`.PlayableEpisode
import com.brivalor.service.`object`.Track
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.util.NotificationHelper
import app.playback.listener.AppEventAdapter
import app.playback.listener.MuteEventAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * MediaNotificationController - 音樂通知欄控制
 */
object MediaNotificationController : KoinComponent {

    /**
     * GROUP_MEDIA is the group postNotification assigns to the player notification.
     */
    object NotificationGroup {
        const val GROUP_MESSAGE = "group_message"
        const val GROUP_MEDIA = "group_media"
    }

    /**
     * Chooses how handleError reacts when refresh runs before init; the Boolean it leads to tells
     * refresh whether to stop.
     */
    enum class ErrorPolicy(val code: Int) {
        /**
         * 預設模式, Log error
         */
        COMPACT_MODE(0),

        /**
         * 抑制錯誤無後續回應, Log error
         */
        SUPPRESS_MODE(1),

        /**
         * 嚴格模式，拋出 Exception
         */
        STRICT_MODE(2)
    }

    // region Fields
    // Looked up on each use, so they are the running app's, not those of the first app that used
    // this object in the process.
    private val context: Context get() = get()
    private val settings: ChannelController get() = get()
    private const val TAG = "MediaNotification"

    // notification
    private object ModeCodes {
        const val RESET = 0
        const val MUSIC = 1
        const val CAST_MUSIC = 2
        const val AD = 3
        @Deprecated("AOD Deprecated")
        @Suppress("unused")
        const val AOD = 4

        const val PODCAST = 5
        const val TRACK = 6
        const val LISTEN_WITH = 7
        const val LIVE = 8
    }
    /**
     * Set by each build method and by showAdNotification. refresh reads it to leave an ad
     * notification in place, and postNotification reads it to skip MediaStyle for the live layout.
     */
    private var mode = ModeCodes.RESET
    /**
     * Token that mediaController is bound to; syncMediaSession compares it with the service's
     * current token to decide whether to rebind.
     */
    private var sessionToken: MediaSessionCompat.Token? = null

    /**
     * Non-null only after init; isInitialized treats it as the sign that init ran.
     */
    private var notificationManager: NotificationManager? = null
    private var mediaController: MediaControllerCompat? = null
    /**
     * Cached session data, filled by mediaCallback and overwritten from mediaController in
     * resetBuilder.
     */
    private var metadata: MediaMetadataCompat? = null
    private var playbackState: PlaybackStateCompat? = null
    /**
     * Builder for the layout being prepared. An artwork callback posts whatever builder is stored
     * here when it fires, and hide sets it to null so that a late callback posts nothing.
     */
    @SuppressLint("StaticFieldLeak")
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Last notification posted, readable from outside; hide clears it.
     */
    var notification: Notification? = null
        private set

    private var deleteIntent: PendingIntent? = null
    private var contentIntent: PendingIntent? = null
    /**
     * Built once in init and shared by all layouts. Each layout adds them in a fixed order, and
     * that order decides the compactViewActions indices.
     */
    private var previousAction: NotificationCompat.Action? = null
    private var playPauseAction: NotificationCompat.Action? = null
    private var playAction: NotificationCompat.Action? = null
    private var nextAction: NotificationCompat.Action? = null
    private var floatLyricsOnAction: NotificationCompat.Action? = null
    private var floatLyricsOffAction: NotificationCompat.Action? = null
    private var closeAction: NotificationCompat.Action? = null
    private var favoriteAction: NotificationCompat.Action? = null
    private var removeFavoriteAction: NotificationCompat.Action? = null
    private var rewindAction: NotificationCompat.Action? = null
    private var forwardAction: NotificationCompat.Action? = null

    /**
     * Text for the layout being prepared. artworkTarget reads these when the load finishes, not
     * when it starts.
     */
    private var title: String? = null
    private var subText: String? = null
    private var subtitle: String? = null
    // endregion

    private val mediaCallback = object : MediaControllerCompat.Callback() {
        // Stores the new state, then refresh runs the whole layout choice again.
        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            KKDebug.debug(TAG, "Notification playback state changed: $state")
            playbackState = state
            refresh()
        }

        // The media id in this metadata decides whether the music and track layouts start an
        // artwork load, because they compare it with the playing item's id.
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            this@MediaNotificationController.metadata = metadata
            KKDebug.debug(TAG, "Notification received new metadata $metadata")
            refresh()
        }
    }

    /**
     * Receives the image loads started by the build methods and by showAdNotification. Both
     * outcomes post, so the music, track, podcast and ad layouts appear only after a load reports
     * back here.
     */
    private val artworkTarget = object : ResourceCallbackTarget<Bitmap>() {
        // Posts without a large icon; a builder from resetBuilder then has none.
        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
            postNotification(
                notificationBuilder, title, subText, subtitle, compactViewActions
            )
        }

        override fun onResourceReady(resource: Bitmap) {
            notificationBuilder?.let {
                it.setLargeIcon(resource)
                postNotification(it, title, subText, subtitle, compactViewActions)
            }
        }
    }

    private val playerStateListener = object : AppEventAdapter() {
        // Leaves the foreground state without cancelling notification 1.
        override fun onMemberLoaded(callbackId: Long) {
            stopService()
        }
    }

    private val settingsListener = object : MuteEventAdapter() {
        // Any mute change rebuilds the notification through refresh.
        override fun onMuteChanged(isMuted: Boolean) {
            refresh()
        }
    }

    /**
     * Indices into the builder's action list for the compact view. A null or empty array gives a
     * plain MediaStyle with no session token. Outside follow mode, buildMusicNotification sets it
     * only when playerType is 1; otherwise the value from the previous build stays.
     */
    private var compactViewActions: IntArray? = intArrayOf()
    /**
     * Read by handleError; the setter logs the numeric code of each new policy.
     */
    var errorPolicy: ErrorPolicy = ErrorPolicy.COMPACT_MODE
        set(value) {
            KKDebug.info(TAG, "[errorPolicy]: ${value.code}")
            field = value
        }
    /**
     * Shared by every PendingIntent made in init. Their Intents differ by action, and Android
     * compares actions when it matches PendingIntents.
     */
    private const val REQUEST_CODE = 0xAB

    // region public method

    fun resetMode() {
        // Only the mode changes; nothing is rebuilt or cancelled.
        mode = ModeCodes.RESET
    }

    /**
     * Ad layout. The text is set here, and posting waits until the impression image reaches
     * artworkTarget. Because compactViewActions is null, the MediaStyle has no compact actions.
     */
    fun showAdNotification(ad: Advertisement) {
        mode = ModeCodes.AD
        notificationBuilder = NotificationCompat.Builder(context, "1")
        title = context.getString(R.string.advertisement_title)
        subtitle = ""
        subText = ""
        compactViewActions = null
        GlideImageLoader.forContext(context)
            .loadUrl(ad.impressionUrl)
            .builder
            .setCallback(artworkTarget)
    }

    /**
     * Picks a layout. Examples: in follow mode with playbackState still null, the player counts as
     * idle and the live layout shows. With car mode on and music playing, the notification is
     * hidden. With PODCAST playback, the layout is rebuilt from the current item even in AD mode;
     * in AD mode, other playback types keep the ad notification.
     */
    fun refresh() {
        // 未初始化時依 errorPolicy 處理
        if (ensureInitialized()) {
            // ensureInitialized returns true only when init has not run and the policy is
            // SUPPRESS_MODE. Under COMPACT_MODE refresh carries on, and under STRICT_MODE the
            // exception is thrown.
            return
        }

        // Car mode counts only when isF1Installed returns true for this context.
        val isAutoModeActive =
            if (CarModeController.isF1Installed(context)) CarModeController.isCarModeOn else false

        // A null playbackState is read as STATE_NONE, so before any state arrives the player
        // counts as idle.
        val isIdle = (playbackState?.state ?: PlaybackStateCompat.STATE_NONE).let {
            it == PlaybackStateCompat.STATE_STOPPED || it == PlaybackStateCompat.STATE_NONE
        }

        if ((settings.isFollowMode || settings.isBroadcastMode) && isIdle) {
            // 直播/跟聽的通知
            buildLiveNotification()
        } else if (isAutoModeActive || isIdle) {
            hide()
        } else {
            // If getOrCreatePlayer returns null the type check fails, and the music layout is used
            // unless an ad is showing.
            if (BRIVALORService.getOrCreatePlayer()?.playbackType == PlaybackType.PODCAST) {
                updateFromCurrentMedia()
            } else if (mode != ModeCodes.AD) {
                buildMusicNotification()
            }
        }
    }

    /**
     * Detaches the two listeners that init attaches; calling init again adds them back.
     */
    fun register() {
        settings.removeListener(playerStateListener)
        FloatLyricsController.removeListener(settingsListener)
    }

    /**
     * Can run more than once. Each run rebinds the session only if the token changed, but always
     * rebuilds every intent and action.
     */
    fun init() {
        //init MediaSession
        syncMediaSession()
        val packageName = context.packageName
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // These flags come from toPendingIntentFlags applied to FLAG_CANCEL_CURRENT, and every
        // PendingIntent below uses them.
        val immutableFlag = PendingIntent.FLAG_CANCEL_CURRENT.toPendingIntentFlags()

        // Activity intent for a tap on the notification; every intent here is limited to this
        // package.
        contentIntent = PendingIntent.getActivity(
            context, REQUEST_CODE,
            Intent("com.brivalor.widget.show_nowplaying").setPackage(packageName), immutableFlag
        )
        deleteIntent = PendingIntent.getBroadcast(
            context, REQUEST_CODE,
            Intent("com.brivalor.widget.delete").setPackage(packageName), immutableFlag
        )
        val playPauseIntent = PendingIntent.getBroadcast(
            context, REQUEST_CODE,
            Intent("com.brivalor.widget.play_pause").setPackage(packageName), immutableFlag
        )
        val previousIntent = PendingIntent.getBroadcast(
            context, REQUEST_CODE,
            Intent("com.brivalor.widget.prev").setPackage(packageName), immutableFlag
        )
        val nextIntent = PendingIntent.getBroadcast(
            context, REQUEST_CODE,
            Intent("com.brivalor.widget.next").setPackage(packageName), immutableFlag
        )
        val addToFavoriteIntent = PendingIntent.getBroadcast(
            context, REQUEST_CODE,
            Intent("com.brivalor.widget.add_to_favorite").setPackage(packageName), immutableFlag
        )
        val removeFromFavoriteIntent = PendingIntent.getBroadcast(
            context, REQUEST_CODE,
            Intent("com.brivalor.widget.remove_from_favorite").setPackage(packageName), immutableFlag
        )
        val startFloatLyricsIntent = PendingIntent.getBroadcast(
            context, REQUEST_CODE,
            Intent("com.brivalor.widget.start_float_lyrics").setPackage(packageName), immutableFlag
        )
        val stopFloatLyricsIntent = PendingIntent.getBroadcast(
            context, REQUEST_CODE,
            Intent("com.brivalor.widget.stop_float_lyrics").setPackage(packageName), immutableFlag
        )
        val stopPlayerIntent = PendingIntent.getBroadcast(
            context, REQUEST_CODE,
            Intent("com.brivalor.widget.stop_player").setPackage(packageName), immutableFlag
        )
        val rewindIntent = PendingIntent.getBroadcast(
            context, REQUEST_CODE,
            Intent("com.brivalor.widget.rewind_15").setPackage(packageName), immutableFlag
        )
        val forwardIntent = PendingIntent.getBroadcast(
            context, REQUEST_CODE,
            Intent("com.brivalor.widget.forward_15").setPackage(packageName), immutableFlag
        )

        previousAction = NotificationCompat.Action(
            R.drawable.ic_play_previous_32_gray, context.getString(R.string.acc_button_prev), previousIntent
        )
        // playPauseAction and playAction share one intent and differ only in icon; each layout
        // picks one from the playback state.
        playPauseAction = NotificationCompat.Action(
            R.drawable.ic_pause_32_gray, context.getString(R.string.acc_button_play_pause), playPauseIntent
        )
        playAction = NotificationCompat.Action(
            R.drawable.ic_play_32_gray, context.getString(R.string.acc_button_play_pause), playPauseIntent
        )
        nextAction = NotificationCompat.Action(
            R.drawable.ic_play_forward_32_gray, context.getString(R.string.acc_button_next), nextIntent
        )
        // floatLyricsOffAction sends the start intent and floatLyricsOnAction sends the stop
        // intent; updateLyricsAction picks one from the stored floatingLyricsEnabled setting.
        floatLyricsOffAction = NotificationCompat.Action(
            R.drawable.ic_float_lyrics_off, context.getString(R.string.lyrics), startFloatLyricsIntent
        )
        floatLyricsOnAction = NotificationCompat.Action(
            R.drawable.ic_float_lyrics_on, context.getString(R.string.lyrics), stopFloatLyricsIntent
        )
        closeAction = NotificationCompat.Action(
            R.drawable.ic_stop_32_gray, context.getString(R.string.close), stopPlayerIntent
        )
        favoriteAction = NotificationCompat.Action(
            R.drawable.ic_collect_32_gray, context.getString(R.string.favorite), addToFavoriteIntent
        )
        removeFavoriteAction = NotificationCompat.Action(
            R.drawable.ic_collected_32_gray,
            context.getString(R.string.remove_from_collected_songs),
            removeFromFavoriteIntent
        )
        rewindAction = NotificationCompat.Action(
            R.drawable.ic_gobackward_15_32_gray, context.getString(R.string.acc_button_rewind), rewindIntent
        )
        forwardAction = NotificationCompat.Action(
            R.drawable.ic_goforward_15_32_gray, context.getString(R.string.acc_button_forward), forwardIntent
        )
        settings.addListener(playerStateListener)
        FloatLyricsController.addListener(settingsListener)
    }

    /**
     * Stops the foreground service, cancels notification 1 and drops the builder. A pending
     * artwork callback then finds a null builder and posts nothing.
     */
    fun hide() {
        stopService()
        notificationManager?.cancel(1)
        notificationBuilder = null
        notification = null
    }
    // endregion

    // region private method
    private fun syncMediaSession() {
        // Rebinds when a token first appears or differs from the bound one. When the token becomes
        // null, only the callback is removed and no new controller is made.
        val token = BRIVALORService.instance.sessionToken
        if (sessionToken == null && token != null || sessionToken != null && sessionToken != token) {
            mediaController?.unregisterCallback(mediaCallback)
            sessionToken = token

            token?.let {
                mediaController = MediaControllerCompat(context, it).apply { registerCallback(mediaCallback) }
            }
        }
    }

    /**
     * Returns whether the caller should stop. COMPACT_MODE logs a warning and returns false,
     * SUPPRESS_MODE logs at info level and returns true, and STRICT_MODE logs an error and
     * rethrows.
     */
    @Media3ExperimentalNote(hint = "ErrorPolicy 可能考慮抽出共用元件，視情況和多個元件共用")
    private fun handleError(e: Exception) = when (errorPolicy) {
        ErrorPolicy.COMPACT_MODE -> {
            KKDebug.warning(TAG, "$[CompactMode] ${e.message}")
            false
        }
        ErrorPolicy.STRICT_MODE -> {
            KKDebug.error(TAG, "[StrictMode] ${e.message}")
            throw e
        }
        ErrorPolicy.SUPPRESS_MODE -> {
            KKDebug.info(TAG, "[SuppressMode] ${e.message}")
            true
        }
    }

    private fun isInitialized() = notificationManager != null

    /**
     * Returns false once init has run; otherwise handleError's policy decides.
     */
    private fun ensureInitialized() : Boolean {
        return if (isInitialized()) {
            false
        } else {
            handleError(IllegalStateException("MediaNotificationController doesn't init."))
        }
    }

    /**
     * Live layout for follow or broadcast mode while idle: fixed title, a DJ icon from resources
     * and no compact actions. It posts at once instead of waiting for an image load. In follow
     * mode, subText is the listening_with string formatted with djName.
     */
    private fun buildLiveNotification() {
        mode = ModeCodes.LIVE
        notificationBuilder = NotificationCompat.Builder(context, "1")
        title = context.getString(R.string.broadcasting_live)
        subtitle = ""
        compactViewActions = null
        // build content text
        if (settings.isFollowMode) {
            subText = String.format(context.getString(R.string.listening_with), settings.djName)
        } else if (settings.isBroadcastMode) {
            subText = ""
        }

        // build icon
        val icon = BitmapUtils.getBitmapFromResource(context, R.drawable.ic_audio_dj_default)
        notificationBuilder?.setLargeIcon(icon)
        postNotification(notificationBuilder, title, subText, subtitle, compactViewActions)
    }

    /**
     * Music layout. Actions start with favorite at index 0, and the lyrics action is added only
     * while playing or buffering, so every later index depends on the playback state.
     */
    private fun buildMusicNotification() {
        KKDebug.info(TAG, "shuffle: ${mediaController?.shuffleMode}")

        resetBuilder()

        // add favorite action
        updateFavoriteAction()

        // add open float lyrics action
        updateLyricsAction()

        if (settings.isFollowMode) {
            // build follow mode, content text
            mode = ModeCodes.LISTEN_WITH
            // Index 1 is the lyrics action while playing or buffering; otherwise it is the close
            // action.
            compactViewActions = intArrayOf(0, 1)
            subText = String.format(context.getString(R.string.listening_with), settings.djName)
            notificationBuilder?.addAction(closeAction)
        } else {
            // build content text, update icon
            if (CastController.isCastSessionConnected()) {
                mode = ModeCodes.CAST_MUSIC
                subText = CastController.getCastDeviceName(context.applicationContext)
            } else {
                mode = ModeCodes.MUSIC
                subText = BRIVALORService.getOrCreatePlayer()?.playbackId
            }

            notificationBuilder?.addAction(previousAction)
            val rewindButtonVisible = BRIVALORService.getOrCreatePlayer()?.playerType == 1
            if (rewindButtonVisible) {
                // While playing, the order is favorite 0, lyrics 1, previous 2, play/pause 3, next
                // 4, so the compact view shows previous, play/pause and next. While paused, the
                // order is favorite 0, previous 1, play 2, close 3, next 4, so it shows play,
                // close and next.
                compactViewActions = intArrayOf(2, 3, 4)
            }
            val stateCompat = playbackState?.state
            if (stateCompat == PlaybackStateCompat.STATE_PLAYING || stateCompat == PlaybackStateCompat.STATE_BUFFERING) {
                notificationBuilder?.addAction(playPauseAction)
            } else {
                notificationBuilder?.addAction(playAction)
                notificationBuilder?.addAction(closeAction)
            }
            notificationBuilder?.addAction(nextAction)
        }

        // build icon
        val player = BRIVALORService.getOrCreatePlayer()
        val playingTrack = player?.playingTrack
        val mediaId = metadata?.description?.mediaId
        // The album art load starts only when the playing track's id matches the metadata media
        // id. Otherwise this call posts nothing and the last posted notification stays.
        if (playingTrack != null && mediaId != null && playingTrack.id.toString() == mediaId) {
            GlideImageLoader.forContext(context)
                .loadAlbum(playingTrack.album, 500)
                .builder
                .setPlaceholderResource(context, R.drawable.bg_default_image_big)
                .setCallback(artworkTarget)
        }
    }

    /**
     * Track layout, reached when playback type is PODCAST and the item is a Track. It has no
     * lyrics action, so while playing the order is fixed: favorite 0, previous 1, play/pause 2,
     * next 3.
     */
    private fun buildTrackNotification(track: Track) {
        mode = ModeCodes.TRACK
        resetBuilder()

        // add favorite action
        updateFavoriteAction()

        // build content text
        val player = BRIVALORService.getOrCreatePlayer()
        subText = player?.playbackId
        notificationBuilder?.addAction(previousAction)
        val stateCompat = playbackState?.state
        if (stateCompat == PlaybackStateCompat.STATE_PLAYING || stateCompat == PlaybackStateCompat.STATE_BUFFERING) {
            notificationBuilder?.addAction(playPauseAction)
            compactViewActions = intArrayOf(1, 2, 3)
        } else {
            notificationBuilder?.addAction(playAction)
            notificationBuilder?.addAction(closeAction)
            // While paused, the order is favorite 0, previous 1, play 2, close 3, next 4; the
            // indices 2, 4, 3 select play, next and close.
            compactViewActions = intArrayOf(2, 4, 3)
        }
        notificationBuilder?.addAction(nextAction)
        val trackId = track.id.toString()
        val mediaId = metadata?.description?.mediaId
        // A mismatch, which includes null metadata, means no load and no post from this call.
        if (trackId == mediaId) {
            GlideImageLoader.forContext(context)
                .loadAlbum(track.album, 500)
                .builder
                .setPlaceholderResource(context, R.drawable.bg_default_image_big)
                .setCallback(artworkTarget)
        }
    }

    /**
     * Any other item type, or a null player, leaves the notification unchanged.
     */
    private fun updateFromCurrentMedia() {
        BRIVALORService.getOrCreatePlayer()?.let {
            when (val mediaItem = it.getPlayingMediaItem()) {
                is PlayableEpisode -> buildPodcastNotification(mediaItem)
                is Track -> buildTrackNotification(mediaItem)
                else -> Unit
            }
        }
    }

    /**
     * Podcast layout: rewind and forward take the place of previous and next, and there is no
     * favorite or lyrics action. While playing, the order is rewind 0, play/pause 1, forward 2.
     * While paused, it is rewind 0, play 1, close 2, forward 3, and 1, 2, 3 selects play, close
     * and forward.
     */
    private fun buildPodcastNotification(it: PlayableEpisode) {
        mode = ModeCodes.PODCAST
        resetBuilder()

        // build content text
        subText = BRIVALORService.getOrCreatePlayer()?.playbackId
        notificationBuilder?.addAction(rewindAction)
        val stateCompat = playbackState?.state
        if (stateCompat == PlaybackStateCompat.STATE_PLAYING || stateCompat == PlaybackStateCompat.STATE_BUFFERING) {
            compactViewActions = intArrayOf(0, 1, 2)
            notificationBuilder?.addAction(playPauseAction)
        } else {
            compactViewActions = intArrayOf(1, 2, 3)
            notificationBuilder?.addAction(playAction)
            notificationBuilder?.addAction(closeAction)
        }

        notificationBuilder?.addAction(forwardAction)
        val episode = it.episode
        // With no episode no load starts, so this call posts nothing.
        episode?.let {
            val request = GlideImageLoader.forContext(context)
            val imageUrl = episode.image
            if (imageUrl != null) {
                val episodeId = episode.id
                val mediaId = metadata?.description?.mediaId
                // 只有目前播放的單集才載入封面
                val url = imageUrl.takeIf { episodeId == mediaId }
                // The episode image loads only for the playing episode. Every other case loads the
                // default artwork, so the callback still fires and posts.
                url?.let { request.loadUrl(it) }
                    ?: request.loadResource(R.drawable.bg_default_image_big)
            } else {
                request.loadResource(R.drawable.bg_default_image_big)
            }
            request.builder.setCallback(artworkTarget)
        }
    }

    /**
     * With a null mediaController, both caches become null, so the layout sees no playback state
     * and no title or subtitle. Each call starts a fresh builder that has no actions.
     */
    private fun resetBuilder() {
        /**
         * 跟 mediaController 一致
         */
        metadata = mediaController?.metadata
        playbackState = mediaController?.playbackState

        val description = metadata?.description
        title = description?.title?.toString()
        subtitle = description?.subtitle?.toString()

        notificationBuilder = NotificationCompat.Builder(context, "1")
    }

    private fun updateFavoriteAction() {
        // Adds exactly one action when a builder exists. It adds the remove action if the rating
        // has a heart; otherwise it adds the favorite action, including when metadata or rating is
        // missing.
        metadata?.getRating(MediaMetadataCompat.METADATA_KEY_RATING)?.takeIf { it.hasHeart() }?.let {
            notificationBuilder?.addAction(removeFavoriteAction)
        } ?: notificationBuilder?.addAction(favoriteAction)
    }

    /**
     * Adds nothing unless playing or buffering, which moves every later action down one index; the
     * compact indices in buildMusicNotification depend on this.
     */
    private fun updateLyricsAction() {
        val stateCompat = playbackState?.state
        if (stateCompat == PlaybackStateCompat.STATE_PLAYING || stateCompat == PlaybackStateCompat.STATE_BUFFERING) {
            if (PreferenceManager2.getUserScopedStoreN().floatingLyricsEnabled) {
                notificationBuilder?.addAction(floatLyricsOnAction)
            } else {
                notificationBuilder?.addAction(floatLyricsOffAction)
            }
        }
    }

    /**
     * artworkTarget passes the object's own fields, so the values are those of the latest build,
     * not necessarily the build that started the load.
     */
    private fun postNotification(
        builder: NotificationCompat.Builder?,
        title: String?,
        subText: String?,
        subtitle: String?,
        compactViewActions: IntArray?
    ) {
        if (builder == null) {
            return
        }

        // update playing behavior and ongoing state
        val player = BRIVALORService.getOrCreatePlayer()
        // Examples: no player gives false; playerType 2 with repeatCount 0 gives true; playerType
        // 0 gives true only for LISTEN_WITH playback or broadcast mode.
        val isOngoing =
            if (player == null) {
                false
            } else if (player.playerType != 0 && player.repeatCount != 1) {
                // 非一般播放時常駐 (不因 pause 被清除)
                true
            } else {
                BRIVALORService.getOrCreatePlayer()?.playbackType == PlaybackType.LISTEN_WITH || settings.isBroadcastMode
            }

        // The live layout gets the service category instead of MediaStyle. Other layouts attach
        // the session token only when compact actions exist.
        if (mode != ModeCodes.LIVE) {
            if (compactViewActions?.isNotEmpty() == true) {
                builder.setStyle(
                    androidx.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(*compactViewActions)
                        .setMediaSession(mediaController?.sessionToken)
                )
            } else {
                builder.setStyle(androidx.media.app.NotificationCompat.MediaStyle())
            }
        } else {
            builder.setCategory(NotificationCompat.CATEGORY_SERVICE)
        }

        if (isOngoing) {
            builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        }

        // build notification parameter
        builder
            .setSmallIcon(R.drawable.ic_notification_logo)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setGroup(NotificationGroup.GROUP_MEDIA)
            .setShowWhen(false)
            .setLocalOnly(true) // no push to watch
            .setOngoing(isOngoing)
            .setAutoCancel(false)
            .setContentIntent(contentIntent)
            .setContentTitle(title)
            .setSubText(subText)
            .setContentText(subtitle)
            .setDeleteIntent(deleteIntent)

        val builtNotification = builder.build()
        notification = builtNotification
        // Posted under id 1, the same id that hide cancels.
        NotificationHelper.notifyRotating(context, notificationManager, 1, builtNotification)

        // An ongoing notification puts the service in the foreground with this notification.
        // Otherwise the service leaves the foreground, but the notification stays posted.
        if (isOngoing) {
            BRIVALORService.startForegroundService(context.applicationContext, builtNotification)
        } else {
            stopService()
        }
    }

    private fun stopService() {
        BRIVALORService.stopForegroundIfRunning()
    }
    // endregion
}
