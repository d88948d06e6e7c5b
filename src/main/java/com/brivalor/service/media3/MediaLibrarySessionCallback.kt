/*
 * Serves a Media3 library session, answering connection, custom-command, browsing and set-items
 * requests from controllers. On connect it adds six custom actions to the default session
 * commands. onCustomCommand maps each action to a PlayerCommands call and turns that call's future
 * into a SessionResult, completed on the main coroutine scope. Browsing returns a root item with
 * content-style extras, and it loads children through MediaItemHandler only for a signed-in user
 * with a connected car. Items sent by controllers are played through the car media player rather
 * than the session's own player, and most other callbacks keep the library defaults.
 */
package com.brivalor.service.media3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Rating
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.brivalor.feature.mediabrowser.MediaBrowserEventTracker
import com.brivalor.feature.mediabrowser.mediaitem.MediaItemHandler
import com.brivalor.feature.mediabrowser.utils.MediaItemUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.R
import com.brivalor.service.media3.command.PlayerCommands
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.CarModeHelper
import com.brivalor.service.util.CallerValidator
import app.playlist.model.Chain
import app.media.session.SessionCommands2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.brivalor.feature.mediabrowser.MediaBrowserMediaPlayer

/**
 * Delegates CoroutineScope to MainScope, so the coroutines launched by runOnCoroutine run on the
 * main dispatcher.
 */
@UnstableApi
class MediaLibrarySessionCallback(
    private val context: Context,
    private val playlistServerFactory: Chain.ChainStep,
    private val mediaItemRoot: MediaItemHandler,
    private val carMediaPlayer: MediaBrowserMediaPlayer,
    private val commandMacro: PlayerCommands,
    private val kkUser: UserInfo
) : MediaLibraryService.MediaLibrarySession.Callback, CoroutineScope by MainScope() {
    companion object {
        private const val TAG = "LibrarySessionCallback"
        /**
         * Set to true in the root extras to announce that the browser may apply content styles.
         */
        private const val CONTENT_STYLE_SUPPORTED_KEY = "android.media.browse.CONTENT_STYLE_SUPPORTED"

        private const val ACTION_SEEK_FORWARD = "brivalor.media3.seek_forward"
        private const val ACTION_SEEK_REWIND = "brivalor.media3.seek_rewind"
        private const val ACTION_STOP = "brivalor.media3.stop"
        private const val ACTION_FAVORITE = "brivalor.media3.favorite"
        private const val ACTION_SWITCH_TO_NEXT_REPEAT_MODE = "brivalor.media3.switch_to_next_repeat_mode"
        private const val ACTION_SWITCH_SHUFFLE_MODE = "brivalor.media3.switch_shuffle_mode"

        /**
         * Lives in the companion, so every instance in the process shares it and the launch event
         * is tracked once per process, not once per session.
         */
        private var initialized = false

        private fun transformFuture(
            j: MediaLibrarySessionCallback,
            future: ListenableFuture<*>,
            transform: (Any?) -> Int
        ): ListenableFuture<SessionResult> {
            // The returned future stays pending until the source future completes. The listener's
            // executor then launches a coroutine on the callback's scope, so the result is set on
            // the main dispatcher.
            val create = SettableFuture.create<SessionResult>()
            future.addListener(
                { completeTransformedFuture(create, transform, future) },
                { runnable -> runOnCoroutine(j, runnable) }
            )
            return create
        }

        private fun completeTransformedFuture(
            future: SettableFuture<SessionResult>,
            transform: (Any?) -> Int,
            f: ListenableFuture<*>
        ) {
            val sessionResult = try {
                // f.get() does not block here, because the listener runs only after f has
                // completed. A failed or cancelled source future, or an exception thrown by
                // transform, yields RESULT_ERROR_UNKNOWN instead of propagating.
                SessionResult(transform(f.get()))
            } catch (e: Exception) {
                SessionResult(SessionResult.RESULT_ERROR_UNKNOWN)
            }
            future.set(sessionResult)
        }

        private fun runOnCoroutine(
            j: MediaLibrarySessionCallback,
            runnable: Runnable
        ) {
            // Each completed listener gets its own coroutine on the callback's MainScope.
            j.launch { runnable.run() }
        }
    }

    /**
     * Built lazily on the first root request, from the allowed-callers XML resource.
     */
    private val callerChecker: CallerValidator by lazy {
        CallerValidator(context, R.xml.allowed_media_browser_callers)
    }

    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo
    ): MediaSession.ConnectionResult {
        val connectResult = super.onConnect(session, controller)
        // These ids must match the branches of onCustomCommand, because Media3 only lets a
        // controller send the custom commands that appear in the session command set accepted
        // here.
        val customActionIds = listOf(
            ACTION_SEEK_FORWARD,
            ACTION_SEEK_REWIND,
            ACTION_STOP,
            ACTION_FAVORITE,
            ACTION_SWITCH_TO_NEXT_REPEAT_MODE,
            ACTION_SWITCH_SHUFFLE_MODE
        )
        val availableSessionCommands = connectResult.availableSessionCommands
            .buildUpon()
            .also { builder ->
                customActionIds.forEach { actionId ->
                    builder.add(SessionCommands2.createSessionCommand(actionId))
                }
            }

        // Player commands pass through unchanged from the default result; only the session
        // commands are extended.
        return MediaSession.ConnectionResult.accept(
            availableSessionCommands.build(),
            connectResult.availablePlayerCommands
        )
    }

    override fun onPostConnect(session: MediaSession, controller: MediaSession.ControllerInfo) {
        super.onPostConnect(session, controller)
    }

    override fun onDisconnected(session: MediaSession, controller: MediaSession.ControllerInfo) {
        super.onDisconnected(session, controller)
    }

    override fun onPlaybackResumption(
        session: MediaSession,
        controller: MediaSession.ControllerInfo
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        return super.onPlaybackResumption(session, controller)
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle
    ): ListenableFuture<SessionResult> {
        // Each known action starts its PlayerCommands operation right away and returns a future
        // that completes when that operation's future does. Unknown actions never reach
        // commandMacro.
        return when (customCommand.customAction) {
            ACTION_SEEK_FORWARD -> transformToSessionResult(commandMacro.seekForward())
            ACTION_SEEK_REWIND -> transformToSessionResult(commandMacro.rewind())
            ACTION_STOP -> transformToSessionResult(commandMacro.stop())
            ACTION_FAVORITE -> transformToSessionResult(commandMacro.favorite())
            ACTION_SWITCH_TO_NEXT_REPEAT_MODE -> transformToSessionResult(commandMacro.switchRepeatMode())
            ACTION_SWITCH_SHUFFLE_MODE -> transformToSessionResult(commandMacro.switchShuffleMode())
            else -> {
                // Some other custom command.
                Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
            }
        }
    }

    override fun onPlayerCommandRequest(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        playerCommand: Int
    ): Int {
        return super.onPlayerCommandRequest(session, controller, playerCommand)
    }

    override fun onMediaButtonEvent(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        intent: Intent
    ): Boolean {
        return super.onMediaButtonEvent(session, controller, intent)
    }

    override fun onSetRating(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        rating: Rating
    ): ListenableFuture<SessionResult> {
        return super.onSetRating(session, controller, rating)
    }

    override fun onSetRating(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        s: String,
        rating: Rating
    ): ListenableFuture<SessionResult> {
        return super.onSetRating(session, controller, s, rating)
    }

    override fun onGetLibraryRoot(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        params: MediaLibraryService.LibraryParams?
    ): ListenableFuture<LibraryResult<MediaItem>> {
        // Allowed callers get a root item built from "ROOT", and any other caller gets
        // MediaItem.EMPTY. Both receive the same extras.
        val useCompatMediaItem = callerChecker.isAllowedCaller(browser.packageName, browser.uid)

        val rootItem = if (useCompatMediaItem) {
            MediaItemUtils.buildMediaItem("ROOT")
        } else {
            MediaItem.EMPTY
        }

        // Advertises content-style and search support to the browser; the hint values are passed
        // as given.
        val extras = Bundle().apply {
            putBoolean(CONTENT_STYLE_SUPPORTED_KEY, true)
            putBoolean("android.media.browse.SEARCH_SUPPORTED", true)
            putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 2)
            putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 2)
        }

        return Futures.immediateFuture(
            LibraryResult.ofItem(
                rootItem,
                MediaLibraryService.LibraryParams.Builder().setExtras(extras).build()
            )
        )
    }

    override fun onGetItem(
        session: MediaLibraryService.MediaLibrarySession,
        controller: MediaSession.ControllerInfo,
        mediaId: String
    ): ListenableFuture<LibraryResult<MediaItem>> {
        return super.onGetItem(session, controller, mediaId)
    }

    override fun onGetChildren(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: MediaLibraryService.LibraryParams?
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        KKDebug.debug(TAG, "loadMediaItemsForMedia3 -> parentId = $parentId")

        // Flipped before tracking, so later calls from any instance skip the launch event.
        if (!initialized) {
            initialized = true
            MediaBrowserEventTracker.trackLaunch()
        }

        // page and pageSize are ignored, so the whole child list for parentId comes back at once.
        // Example: a user with an empty uid, an empty parentId or no connected car gets an empty
        // list in every case.
        return if (kkUser.uid.isEmpty()) {
            MediaItemUtils.getItemsAsync(emptyList())
        } else {
            if (isNonEmpty(parentId) && CarModeHelper.isCarConnected) {
                mediaItemRoot.loadMediaItemsForMedia3(parentId)
            } else {
                MediaItemUtils.getItemsAsync(emptyList())
            }
        }
    }

    override fun onSearch(
        session: MediaLibraryService.MediaLibrarySession,
        controller: MediaSession.ControllerInfo,
        query: String,
        params: MediaLibraryService.LibraryParams?
    ): ListenableFuture<LibraryResult<Void>> {
        return super.onSearch(session, controller, query, params)
    }

    override fun onGetSearchResult(
        session: MediaLibraryService.MediaLibrarySession,
        controller: MediaSession.ControllerInfo,
        query: String,
        page: Int,
        pageSize: Int,
        params: MediaLibraryService.LibraryParams?
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        return super.onGetSearchResult(session, controller, query, page, pageSize, params)
    }

    override fun onSubscribe(
        session: MediaLibraryService.MediaLibrarySession,
        controller: MediaSession.ControllerInfo,
        parentId: String,
        params: MediaLibraryService.LibraryParams?
    ): ListenableFuture<LibraryResult<Void>> {
        return super.onSubscribe(session, controller, parentId, params)
    }

    override fun onUnsubscribe(
        session: MediaLibraryService.MediaLibrarySession,
        controller: MediaSession.ControllerInfo,
        parentId: String
    ): ListenableFuture<LibraryResult<Void>> {
        return super.onUnsubscribe(session, controller, parentId)
    }

    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>
    ): ListenableFuture<MutableList<MediaItem>> {
        return super.onAddMediaItems(mediaSession, controller, mediaItems)
    }

    override fun onSetMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
        startIndex: Int,
        startPositionMs: Long
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        // Only the first item's mediaId is played; later items show up only in the logged count.
        if (mediaItems.isNotEmpty()) {
            carMediaPlayer.playFromMediaId(mediaItems.first().mediaId)
            KKDebug.debug(TAG, "onSetMediaItems -> mediaId = ${mediaItems.first().mediaId}, mediaItems.size = ${mediaItems.size}")
        } else {
            KKDebug.warning(TAG, "onSetMediaItems -> mediaItems is empty")
        }

        // The result holds no items, so the session puts nothing on its own player. startIndex and
        // startPositionMs are returned unchanged.
        return Futures.immediateFuture(
            MediaSession.MediaItemsWithStartPosition(
                emptyList(),
                startIndex,
                startPositionMs
            )
        )
    }

    private fun isNonEmpty(s: String): Boolean {
        // Only the exact empty string counts as empty, so whitespace-only ids pass this check.
        return "" != s
    }

    /**
     * Passes this instance as the scope that completes the result, and CommandResultMapper decides
     * the result code.
     */
    private fun transformToSessionResult(future: ListenableFuture<*>): ListenableFuture<SessionResult> {
        return transformFuture(
            j = this@MediaLibrarySessionCallback,
            future = future,
            CommandResultMapper
        )
    }

    /**
     * Only a literal false maps to an error. Example: true, null or a non-Boolean value such as
     * Unit all map to RESULT_SUCCESS.
     */
    private object CommandResultMapper : (Any?) -> Int {
        override fun invoke(value: Any?): Int {
            val result = value as? Boolean
            return if (result == false) {
                SessionResult.RESULT_ERROR_UNKNOWN
            } else {
                SessionResult.RESULT_SUCCESS
            }
        }
    }
}
