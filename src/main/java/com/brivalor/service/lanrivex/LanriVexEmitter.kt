/*
 * Wraps a socket.io Emitter for one session: outgoing methods send named events with JSON
 * payloads, and incoming playback events become numeric commands for a BaseListener. bindEmitter
 * must run before any emit method, because it sets the lateinit emitter field. Acknowledgements
 * arrive on socket.io's threads. Each one is parsed into a response object and handed to the
 * caller's callback through postToMainThread, so those callbacks run on the main looper. In debug
 * mode, construction also raises socket.io's own logging and attaches a handler to it.
 */
package com.brivalor.service.lanrivex

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.analytics3.Envelope
import app.analytics3.BaseListener
import app.analytics3.ChatMessage
import app.analytics3.EventEnvelope
import app.analytics3.Message2
import app.analytics3.LanriVexResponse
import app.analytics3.PlaybackInfo
import app.analytics3.ProgressRecord
import com.brivalor.library.utils.KKDebug
import com.brivalor.ui.KKApp
import io.socket.client.Ack
import io.socket.client.Manager
import io.socket.client.Socket
import io.socket.emitter.Emitter
import okhttplogging.ApiMockingMatcher
import java.util.logging.Level
import java.util.logging.Logger
import org.json.JSONException
import org.json.JSONObject

abstract class LanriVexEmitter {
    internal companion object {
        private const val TAG = "Emitter"
    }

    /**
     * Wire names of the events sent and listened for. The three internal names are used here by
     * emitIssue, emitNormalEnd and emitErrorEnd.
     */
    protected object EventNames {
        const val JOIN = "join"
        const val SYNC = "sync"
        const val CHAT = "chat"
        const val UPDATE_TOKEN = "update_token"
        const val USER_JOIN = "user_join"
        const val USER_LEAVE = "user_leave"
        const val DISMISS = "dismiss"
        const val KICKOUT = "kickout"
        const val ERROR = "error"
        const val AUDIO_START = "audio_start_v2"
        const val AUDIO_END = "audio_end_v2"
        const val STAGE_CREATED = "stage_created"
        const val GET_MEDIA_STATUS = "get_media_status"
        const val GET_CHANNEL_STATUS = "get_channel_status"
        const val PROGRAM_NOTIFY = "program_notify"
        const val GENERAL_EVENT = "general_event"
        const val ACK = "ack"

        internal const val ISSUE = "issue"
        internal const val NORMAL_END = "normal_end"
        internal const val ERROR_END = "error_end"
    }

    /**
     * String names of the playback events. The same names are emitted by emitPlaybackEvent and
     * listened for in bindEmitter.
     */
    class PlaybackEvents {
        companion object {
            const val PLAY = "play"
            const val SEEK = "seek"
            const val PAUSE = "pause"
            const val RESUME = "resume"
            const val STOP = "stop"
        }
    }

    /**
     * Numeric codes passed to BaseListener.onItem from bindEmitter, one per PlaybackEvents name;
     * for example, an incoming "seek" becomes SEEK = 2.
     */
    object PlaybackCommand {

        const val STOP = 0
        const val PLAY = 1
        const val SEEK = 2
        const val PAUSE = 3
        const val RESUME = 4
    }

    private var playbackCallback: BaseListener? = null

    protected lateinit var emitter: Emitter

    /**
     * Bound to the main looper, so anything posted through postToMainThread runs on the UI thread
     * whichever thread socket.io delivered the event on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs in the base constructor, before any subclass initialisation. The socket.io loggers are
     * changed only when the app is in debug mode.
     */
    init {
        if (KKApp.debugMode) {
            redirectSocketLoggers()
        }
    }

    abstract fun onSessionReady()

    abstract fun attachPlaybackCallback(callback: BaseListener)

    fun interface ResponseCallback {
        fun onResponse(response: LanriVexResponse?)
    }

    fun interface MediaStatusCallback {
        fun onMediaStatus(playbackInfo: PlaybackInfo?)
    }

    /**
     * Passes a null Ack, so no reply is handled here. toJson is called twice, once for the log and
     * once for the payload.
     */
    open fun emitAck(ackEvent: Envelope) {
        KKDebug.info(TAG, "emitAckEvent: ${ackEvent.toJson()}")
        this.emitter.emit(EventNames.ACK, ackEvent.toJson(), null)
    }

    /**
     * Sends the bare event name with no payload and no acknowledgement. The stage-created and
     * audio-start methods below do the same.
     */
    fun emitAudioEnd() {
        KKDebug.info(TAG, "emitAudioEndEvent")
        this.emitter.emit(EventNames.AUDIO_END)
    }

    fun emitAudioStageCreate() {
        KKDebug.info(TAG, "emitAudioStageCreateEvent")
        this.emitter.emit(EventNames.STAGE_CREATED)
    }

    fun emitAudioStart() {
        KKDebug.info(TAG, "emitAudioStartEvent")
        this.emitter.emit(EventNames.AUDIO_START)
    }

    /**
     * The Ack's varargs are spread into LanriVexResponse. With a null callback the response is
     * still logged, but nothing is posted.
     */
    fun emitChat(message: ChatMessage, callback: ResponseCallback?) {
        KKDebug.info(TAG, "emitChatEvent id: ${message.id}, msno: ${message.user.userId}, text: ${message.text}")
        this.emitter.emit(EventNames.CHAT, message.toJson(), Ack {
            val response = LanriVexResponse(*it)
            KKDebug.info(TAG, "emitChatEvent type: ${response.type}, message: ${response.message}")

            callback?.let {
                postToMainThread {
                    callback.onResponse(response)
                }
            }
        })
    }

    fun emitDismiss(callback: ResponseCallback?) {
        KKDebug.info(TAG, "emitDismissEvent")
        this.emitter.emit(EventNames.DISMISS, JSONObject(), Ack {
            val response = LanriVexResponse(*it)
            KKDebug.info(TAG, "emitDismissEvent type: ${response.type}, message: ${response.message}")

            callback?.let {
                postToMainThread {
                    callback.onResponse(response)
                }
            }
        })
    }

    /**
     * Sends no payload and writes no log line; emitNormalEnd behaves the same way.
     */
    fun emitErrorEnd() {
        this.emitter.emit(EventNames.ERROR_END)
    }

    fun emitGeneralEvent(generalEvent: Message2, callback: ResponseCallback? = null) {
        KKDebug.info(TAG, "emitGeneralEvent")
        this.emitter.emit(EventNames.GENERAL_EVENT, generalEvent.toJson(), Ack {
            val response = LanriVexResponse(*it)
            KKDebug.info(TAG, "emitGeneralEvent type: ${response.type}, message: ${response.message}")

            callback?.let {
                postToMainThread {
                    callback.onResponse(response)
                }
            }
        })
    }

    /**
     * The acknowledgement is parsed into PlaybackInfo rather than a LanriVexResponse. Both its
     * playback and audio parts are logged before the callback receives the whole object on the
     * main thread.
     */
    fun emitGetMediaStatus(callback: MediaStatusCallback?) {
        KKDebug.info(TAG, "emitGetMediaStatusEvent")
        this.emitter.emit(EventNames.GET_MEDIA_STATUS, JSONObject(), Ack {
            val playbackInfo = PlaybackInfo(*it)
            playbackInfo.playback.let {
                KKDebug.info(TAG, "emitGetMediaStatusEvent playbackStatus id: ${it.songId}, progress: ${it.progress}, status: ${it.status}")
            }
            playbackInfo.audio.let {
                KKDebug.info(TAG, "emitGetMediaStatusEvent audioStatus stream: ${it.stream}, status: ${it.status}, progress: ${it.progress}")
            }
            callback?.let {
                postToMainThread {
                    callback.onMediaStatus(playbackInfo)
                }
            }
        })
    }

    fun emitIssue(issueEvent: EventEnvelope, callback: ResponseCallback? = null) {
        KKDebug.info(TAG, "emitIssueEvent")
        this.emitter.emit(EventNames.ISSUE, issueEvent.toJson(), Ack {
            val response = LanriVexResponse(*it)
            KKDebug.info(TAG, "emitIssueEvent type: ${response.type}, message: ${response.message}")

            callback?.let {
                postToMainThread {
                    callback.onResponse(response)
                }
            }
        })
    }

    fun emitNormalEnd() {
        this.emitter.emit(EventNames.NORMAL_END)
    }

    fun emitPause(song: ProgressRecord, callback: ResponseCallback?) {
        emitPlaybackEvent(PlaybackEvents.PAUSE, song, callback)
    }

    fun emitPlay(song: ProgressRecord, callback: ResponseCallback?) {
        emitPlaybackEvent(PlaybackEvents.PLAY, song, callback)
    }

    fun emitResume(song: ProgressRecord, callback: ResponseCallback?) {
        emitPlaybackEvent(PlaybackEvents.RESUME, song, callback)
    }

    fun emitSeek(song: ProgressRecord, callback: ResponseCallback?) {
        emitPlaybackEvent(PlaybackEvents.SEEK, song, callback)
    }

    /**
     * Stop has no song, so a default ProgressRecord is sent as the payload.
     */
    fun emitStop(callback: ResponseCallback?) {
        emitPlaybackEvent(PlaybackEvents.STOP, ProgressRecord(), callback)
    }

    /**
     * If put throws, the exception is only logged and the event still goes out with whatever the
     * JSON object holds. With a null token, org.json's put leaves the key out, so an empty object
     * is sent.
     */
    fun emitUpdateToken(token: String?, callback: ResponseCallback?) {
        KKDebug.info(TAG, "emitUpdateTokenEvent")
        val json = JSONObject()
        try {
            json.put("access_token", token)
        } catch (e: JSONException) {
            KKDebug.error(Log.getStackTraceString(e))
        }
        this.emitter.emit(EventNames.UPDATE_TOKEN, json, Ack {
            val response = LanriVexResponse(*it)
            KKDebug.info(TAG, "emitUpdateTokenEvent type: ${response.type}, message: ${response.message}")

            callback?.let {
                postToMainThread {
                    callback.onResponse(response)
                }
            }
        })
    }

    /**
     * Handler posts run in the order they were queued, so callbacks see responses in the order
     * their acks were handled.
     */
    fun postToMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /**
     * Sets the lateinit emitter, so it must run before any emit method. Each listener posts to the
     * main thread and calls the callback parameter, not the stored playbackCallback field.
     * Emitter.on returns the emitter, which is what lets the registrations chain.
     */
    open fun bindEmitter(emitter: Emitter, callback: BaseListener) {
        this.emitter = emitter
        playbackCallback = callback

        this.emitter.on(PlaybackEvents.PLAY) {
            // Incoming args are spread into ProgressRecord; seek, pause and resume parse their
            // args the same way.
            val song = ProgressRecord(*it)
            KKDebug.error(TAG, "playback play id: ${song.songId}, progress: ${song.progress}")

            postToMainThread {
                callback.onItem(PlaybackCommand.PLAY, song)
            }
        }.on(PlaybackEvents.SEEK) {
            val song = ProgressRecord(*it)
            KKDebug.error(TAG, "playback seek id: ${song.songId}, progress: ${song.progress}")

            postToMainThread {
                callback.onItem(PlaybackCommand.SEEK, song)
            }
        }.on(PlaybackEvents.PAUSE) {
            val song = ProgressRecord(*it)
            KKDebug.error(TAG, "playback pause id: ${song.songId}, progress: ${song.progress}")

            postToMainThread {
                callback.onItem(PlaybackCommand.PAUSE, song)
            }
        }.on(PlaybackEvents.RESUME) {
            val song = ProgressRecord(*it)
            KKDebug.error(TAG, "playback resume id: ${song.songId}, progress: ${song.progress}")

            postToMainThread {
                callback.onItem(PlaybackCommand.RESUME, song)
            }
        }.on(PlaybackEvents.STOP) {
            // Stop carries no song, so onItem receives null for it.
            KKDebug.error(TAG, "playback stop")

            postToMainThread {
                callback.onItem(PlaybackCommand.STOP, null)
            }
        }.on(EventNames.STAGE_CREATED) {
            // An incoming stage_created event is reported through onFinish rather than onItem.
            KKDebug.error(TAG, "audio stage create")

            postToMainThread {
                callback.onFinish()
            }
        }
    }

    /**
     * Shared by emitPlay, emitPause, emitResume, emitSeek and emitStop. The PlaybackEvents name is
     * also the wire event name, and the ack's response reaches the callback on the main thread.
     */
    private fun emitPlaybackEvent(event: String, song: ProgressRecord, callback: ResponseCallback?) {
        KKDebug.info(TAG, "emitPlaybackEvent event: $event, song id: ${song.songId} progress: ${song.progress}")
        this.emitter.emit(event, song.toJson(), Ack {
            val response = LanriVexResponse(*it)
            KKDebug.info(TAG, "emit event: $event, type: ${response.type}, message: ${response.message}")

            callback?.let {
                postToMainThread {
                    callback.onResponse(response)
                }
            }
        })
    }

    // Reads the private static "logger" field of a socket.io class via reflection.
    private fun findSocketLogger(klass: Class<*>): Logger? {
        // The field is read with a null receiver, so it must be static. A missing field, an access
        // failure or a value that is not a Logger all land in the catch and return null.
        try {
            klass.getDeclaredField("logger").let {
                it.isAccessible = true
                return it.get(null) as Logger
            }
        } catch (e: Exception) {
            KKDebug.error(Log.getStackTraceString(e))
            return null
        }
    }

    // Raises the socket.io loggers to FINEST and routes them through one shared handler.
    private fun redirectSocketLoggers() {
        // One handler instance is shared by both loggers.
        val handler = ApiMockingMatcher()
        arrayOf(
            Socket::class.java,
            Manager::class.java
        ).forEach { klass ->
            findSocketLogger(klass)?.let {
                it.level = Level.FINEST
                // The loggers are static and outlive this object. This check stops a later emitter
                // instance from adding another handler of the same type, which would duplicate
                // every log record.
                if (it.handlers.none { h -> h is ApiMockingMatcher }) {
                    it.addHandler(handler)
                }
                KKDebug.info("change logger level of ${klass.name} to FINEST")
            } ?: run {
                // Reached when findSocketLogger returned null for this class; the loop still goes
                // on to try the other class.
                KKDebug.info("cannot find logger")
            }
        }
    }
}
