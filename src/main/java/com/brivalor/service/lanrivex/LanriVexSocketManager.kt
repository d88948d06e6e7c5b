/*
 * Wraps a socket.io client connection to a channel endpoint and turns its named events into calls
 * on a RemoteEventListener, each posted through postToMainThread. connect builds the options and
 * closes any earlier socket before opening a new one. bindEmitter then registers one
 * companion-object handler per event name on that socket. Each handler is a lambda that takes the
 * manager, the listener and the raw event arguments, so the manager's socket and connected fields
 * are state that the handlers and the instance methods share. attachPlaybackCallback and
 * addDisconnectListener act only after connect has set a socket, and onSessionReady clears it.
 */
package com.brivalor.service.lanrivex

import android.util.Log
import app.analytics3.BaseListener
import app.analytics3.ChannelRef
import app.analytics3.ChatMessage
import app.analytics3.LanriVexResponse
import app.analytics3.Packet
import app.analytics3.ProgramRef
import app.analytics3.RemoteEventListener
import app.analytics3.TextMessage
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.net.URISyntaxException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/**
 * Open, and extends LanriVexEmitter, whose bindEmitter runs before the socket handlers below are
 * added.
 */
internal open class LanriVexSocketManager : LanriVexEmitter() {

    companion object {
        private const val TAG = "socketIO"
        /**
         * Base timing value in milliseconds; connect multiplies it by 5, giving a 10000 ms
         * reconnection delay.
         */
        private const val TIMEOUT_MS = 2000L
        /**
         * Set on the first getInstance call and returned on every later call; nothing shown here
         * clears it.
         */
        private var instance: LanriVexSocketManager? = null

        @JvmStatic
        fun getInstance(): LanriVexSocketManager {
            return instance ?: LanriVexSocketManager().also { instance = it }
        }

        /**
         * Only logs and forwards the event; it leaves the connected field alone, which only
         * onReconnect sets back to true.
         */
        @Suppress("UNCHECKED_CAST")
        private val onConnect = { self: LanriVexSocketManager, callback: BaseListener, args: Array<Any?> ->
            KKDebug.info(TAG, "connect")
            self.postToMainThread(Runnable {
                val remoteEventListener = callback as RemoteEventListener
                remoteEventListener.onConnect()
            })
            Unit
        }

        /**
         * Expects the reason string as the first argument. For "ping timeout" the listener gets
         * onDisconnect and then onMessageText("ping_timeout"). For "transport error" it gets only
         * onMessageText("transport_error"). Both of these set connected to false. Any other reason
         * calls onRetry and leaves connected unchanged.
         */
        @Suppress("UNCHECKED_CAST")
        private val onDisconnect = { self: LanriVexSocketManager, callback: BaseListener, args: Array<Any?> ->
            val reason = args[0]
            KKDebug.info(TAG, "disconnect: $reason")
            if (reason == "ping timeout") {
                self.connected = false
                self.postToMainThread(Runnable {
                    val remoteEventListener = callback as RemoteEventListener
                    remoteEventListener.onDisconnect()
                    remoteEventListener.onMessageText("ping_timeout")
                })
            } else if (reason == "transport error") {
                self.connected = false
                self.postToMainThread(Runnable {
                    (callback as RemoteEventListener).onMessageText("transport_error")
                })
            } else {
                self.postToMainThread(Runnable {
                    (callback as RemoteEventListener).onRetry()
                })
            }
            Unit
        }

        /**
         * Ignores the disconnect arguments and runs the listener on the main thread;
         * addDisconnectListener registers it with once, so it fires for one disconnect only.
         */
        @Suppress("UNCHECKED_CAST")
        private val onDisconnectEvent = { self: LanriVexSocketManager, listener: DisconnectListener, args: Array<Any?> ->
            self.postToMainThread(Runnable {
                listener.call()
            })
            Unit
        }

        @Suppress("UNCHECKED_CAST")
        private val onConnectError = { self: LanriVexSocketManager, callback: BaseListener, args: Array<Any?> ->
            KKDebug.error(TAG, "connect error")
            self.postToMainThread(Runnable {
                (callback as RemoteEventListener).onDisconnect()
            })
            Unit
        }

        /**
         * A missing or non-Int attempt number becomes -1, and a missing socket gives a maximum of
         * 0; both fall outside the range, so nothing is posted. With the 18 attempts set in
         * connect, counts 0 through 17 call onTimeout and count 18 does not.
         */
        @Suppress("UNCHECKED_CAST")
        private val onReconnectAttempt = { self: LanriVexSocketManager, callback: BaseListener, args: Array<Any?> ->
            val reconnectCount = args.firstOrNull() as? Int ?: -1
            val maxAttempts = self.socket?.io()?.reconnectionAttempts() ?: 0
            KKDebug.info(TAG, "reconnecting...$reconnectCount/$maxAttempts")
            if (reconnectCount in 0 until maxAttempts) {
                self.postToMainThread(Runnable {
                    (callback as RemoteEventListener).onTimeout()
                })
            }
            Unit
        }

        /**
         * Marks the manager connected again and reports the restart through onStart.
         */
        @Suppress("UNCHECKED_CAST")
        private val onReconnect = { self: LanriVexSocketManager, callback: BaseListener, args: Array<Any?> ->
            self.connected = true
            self.postToMainThread(Runnable {
                (callback as RemoteEventListener).onStart()
            })
            Unit
        }

        /**
         * Builds the ProgramRef from all the arguments on the socket thread, before posting, so
         * only the finished object reaches the main thread.
         */
        @Suppress("UNCHECKED_CAST")
        private val onJoin = { self: LanriVexSocketManager, callback: BaseListener, args: Array<Any?> ->
            val channel = ProgramRef(*args)
            KKDebug.info(TAG, "join id: ${channel.id}")
            self.postToMainThread(Runnable {
                (callback as RemoteEventListener).onProgramInfo(channel)
            })
            Unit
        }

        /**
         * A JSONObject first argument is a server response and goes to onLanriVexResponse. An
         * Exception whose message is "timeout" or "websocket error" is only logged. Anything else,
         * including no arguments, calls onError.
         */
        @Suppress("UNCHECKED_CAST")
        private val onError2 = { self: LanriVexSocketManager, callback: BaseListener, args: Array<Any?> ->
            if (args.isNotEmpty() && args[0] is JSONObject) {
                val response = LanriVexResponse(*args)
                KKDebug.error(TAG, "error type: ${response.type}, message: ${response.message}")
                self.postToMainThread(Runnable {
                    val remoteEventListener = callback as RemoteEventListener
                    remoteEventListener.onLanriVexResponse(response)
                })
            } else {
                // An empty argument array gives null here and falls through to the plain onError
                // branch.
                val arg0 = args.getOrNull(0)
                if (arg0 is Exception) {
                    KKDebug.error(TAG, "error: ${arg0.message}")
                    // A null exception message matches neither string, so it still reaches
                    // onError.
                    if (arg0.message != "timeout" && arg0.message != "websocket error") {
                        self.postToMainThread(Runnable {
                            (callback as RemoteEventListener).onError()
                        })
                    }
                } else {
                    KKDebug.error(TAG, "error")
                    self.postToMainThread(Runnable {
                        (callback as RemoteEventListener).onError()
                    })
                }
            }
            Unit
        }

        @Suppress("UNCHECKED_CAST")
        private val onChat = { self: LanriVexSocketManager, callback: BaseListener, args: Array<Any?> ->
            val message = ChatMessage(*args)
            KKDebug.info(TAG, "chat id: ${message.id}, msno: ${message.user.userId}, text: ${message.text}")
            self.postToMainThread(Runnable {
                (callback as RemoteEventListener).onChatMessage(message)
            })
            Unit
        }

        @Suppress("UNCHECKED_CAST")
        private val onDismiss2 = { self: LanriVexSocketManager, callback: BaseListener, args: Array<Any?> ->
            KKDebug.info(TAG, "dismiss")
            self.postToMainThread(Runnable {
                (callback as RemoteEventListener).onDismiss()
            })
            Unit
        }

        @Suppress("UNCHECKED_CAST")
        private val onProgramNotify = { self: LanriVexSocketManager, callback: BaseListener, args: Array<Any?> ->
            KKDebug.info(TAG, "program_notify")
            self.postToMainThread(Runnable {
                (callback as RemoteEventListener).onChannelInfo(ChannelRef(*args))
            })
            Unit
        }

        /**
         * Unlike most handlers here, this one builds the Packet inside the posted Runnable, so
         * parsing runs on the main thread. The unchecked cast only reinterprets the nullable
         * argument array for Packet's vararg; it neither copies nor checks the elements.
         */
        @Suppress("UNCHECKED_CAST")
        private val onGeneralEvent = { self: LanriVexSocketManager, callback: BaseListener, args: Array<Any?> ->
            self.postToMainThread(Runnable {
                val packet = Packet(*(args as Array<Any>))
                KKDebug.info(TAG, "general_event event: ${packet.event}, payload: ${packet.payload}")
                (callback as RemoteEventListener).onEventReceived(packet)
            })
            Unit
        }

        /**
         * The match is exact: "Other device online" calls onClose. Any other text, including a
         * different letter case, goes to onNotify with the message.
         */
        @Suppress("UNCHECKED_CAST")
        private val onKickout = { self: LanriVexSocketManager, callback: BaseListener, args: Array<Any?> ->
            self.postToMainThread(Runnable {
                val textMessage = TextMessage(*args)
                KKDebug.warning(TAG, "kickout: ${textMessage.message}")
                if (textMessage.message == "Other device online") {
                    (callback as RemoteEventListener).onClose()
                } else {
                    (callback as RemoteEventListener).onNotify(textMessage.message)
                }
            })
            Unit
        }

        /**
         * Also bound to "error", and registered after onError2, so it runs after onError2 for
         * every error event and only logs.
         */
        @Suppress("UNCHECKED_CAST")
        private val onEventManagerError = { self: LanriVexSocketManager, callback: BaseListener, args: Array<Any?> ->
            KKDebug.error(TAG, "event_manager_error")
            Unit
        }

        /**
         * The payload is null when the first argument is missing or is not a JSONObject, and the
         * listener's onPayload receives that null as it is.
         */
        @Suppress("UNCHECKED_CAST")
        private val onUserLeave = { self: LanriVexSocketManager, callback: BaseListener, args: Array<Any?> ->
            val payload = args.getOrNull(0) as? JSONObject
            self.postToMainThread(Runnable {
                (callback as RemoteEventListener).onPayload(payload)
            })
            Unit
        }

        /**
         * Same null rule as onUserLeave, but the payload goes to onStatusPayload.
         */
        @Suppress("UNCHECKED_CAST")
        private val onUserJoin = { self: LanriVexSocketManager, callback: BaseListener, args: Array<Any?> ->
            val payload = args.getOrNull(0) as? JSONObject
            self.postToMainThread(Runnable {
                (callback as RemoteEventListener).onStatusPayload(payload)
            })
            Unit
        }

        /**
         * The server's acknowledgement callback must be the first argument; without one, no reply
         * is sent.
         */
        @Suppress("UNCHECKED_CAST")
        private val onGetChannelStatus = { self: LanriVexSocketManager, args: Array<Any?> ->
            KKDebug.debug(TAG, "Socket On Event -> GET_CHANNEL_STATUS")
            val ack = args.getOrNull(0)
            if (!args.isEmpty() && ack is Ack) {
                // For example, playerType 1, track id 42 and duration 180000 reply with
                // {"status":"play","song_id":"42","progress":180000}.
                val (status, songId, progress) = self.getMediaStatus()
                val mediaStatusJsonObject = JSONObject().apply {
                    put("status", status)
                    put("song_id", songId)
                    put("progress", progress)
                }
                KKDebug.debug(TAG, "mediaStatusJsonObject = $mediaStatusJsonObject")
                ack.call(mediaStatusJsonObject)
            }
            Unit
        }
    }

    /**
     * Current socket: connect replaces it and onSessionReady clears it. Handlers from bindEmitter
     * are attached to this object only.
     */
    private var socket: Socket? = null
    /**
     * Starts true. onDisconnect and onReconnect write it, while isConnected asks the socket itself
     * instead.
     */
    private var connected = true

    /**
     * A connected socket gets disconnect() and any other socket gets close(). With no socket only the warning
     * is logged. The reference is always cleared, so later bindings need a new connect.
     */
    override fun onSessionReady() {
        if (isConnected()) {
            socket?.disconnect()
        } else {
            socket?.close() ?: KKDebug.warning(TAG, "Try to disconnect in not connecting status!")
        }
        socket = null
    }

    /**
     * Does nothing until connect has set a socket, so connect has to run first.
     */
    override fun attachPlaybackCallback(callback: BaseListener) {
        socket?.let { bindEmitter(it, callback) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindEmitter(emitter: Emitter, callback: BaseListener) {
        // Throws ClassCastException for any other listener type, before any handler, including the
        // base class's, is registered.
        val callback = callback as RemoteEventListener
        super.bindEmitter(emitter, callback)
        // Every bindEmitter call adds another full set of handlers, so binding the same socket
        // twice makes each event reach both listeners.
        emitter.on("connect") { onConnect(this@LanriVexSocketManager, callback, it) }
            .on("disconnect") { onDisconnect(this@LanriVexSocketManager, callback, it) }
            .on("connect_error") { onConnectError(this@LanriVexSocketManager, callback, it) }
            .on("reconnect_attempt") { onReconnectAttempt(this@LanriVexSocketManager, callback, it) }
            .on("reconnect") { onReconnect(this@LanriVexSocketManager, callback, it) }
            .on("join") { onJoin(this@LanriVexSocketManager, callback, it) }
            .on("error") { onError2(this@LanriVexSocketManager, callback, it) }
            .on("chat") { onChat(this@LanriVexSocketManager, callback, it) }
            .on("dismiss") { onDismiss2(this@LanriVexSocketManager, callback, it) }
            .on("program_notify") { onProgramNotify(this@LanriVexSocketManager, callback, it) }
            .on("general_event") { onGeneralEvent(this@LanriVexSocketManager, callback, it) }
            .on("kickout") { onKickout(this@LanriVexSocketManager, callback, it) }
            .on("error") { onEventManagerError(this@LanriVexSocketManager, callback, it) }
            .on("user_leave") { onUserLeave(this@LanriVexSocketManager, callback, it) }
            .on("user_join") { onUserJoin(this@LanriVexSocketManager, callback, it) }
            .on("get_channel_status") { onGetChannelStatus(this@LanriVexSocketManager, it) }
    }

    /**
     * With no socket the listener is dropped without notice, and a socket created by a later
     * connect does not get it.
     */
    fun addDisconnectListener(listener: DisconnectListener) {
        socket?.once("disconnect") { onDisconnectEvent(this@LanriVexSocketManager, listener, it) }
    }

    @Throws(URISyntaxException::class)
    fun connect(host: String, params: String, transports: Array<String>?) {
        // onReconnectAttempt reads the attempt limit back from the socket's manager.
        val options = IO.Options().apply {
            reconnectionAttempts = 18
            reconnectionDelay = TIMEOUT_MS * 5
            // 10000 + 100 = 10100, which is 100 more than the delay.
            reconnectionDelayMax = (TIMEOUT_MS * 5) + 100
            // A null transports array keeps the library's default transports.
            transports?.let { this.transports = it }
        }

        // Debug builds against non-production servers accept any host and certificate.
        if (KKApp.debugMode && PreferenceManager2.serverPreferences.environment.id != "production") {
            val hostnameVerifier = HostnameVerifier { s, sslSession -> true }
            val trustManager = TrustAllCertificates()
            // If the TLS context cannot be set up, the error is logged, both factories stay unset, and
            // the connection goes ahead.
            try {
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
                // The one-minute read timeout applies only to this debug client; other builds use
                // the library's default client.
                val okhttpClient = OkHttpClient.Builder()
                    .hostnameVerifier(hostnameVerifier)
                    .sslSocketFactory(sslContext.socketFactory, trustManager)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .build()
                // The same client instance is set as both factories.
                options.webSocketFactory = okhttpClient
                options.callFactory = okhttpClient
            } catch (e: NoSuchAlgorithmException) {
                KKDebug.error(Log.getStackTraceString(e))
            } catch (e: KeyManagementException) {
                KKDebug.error(Log.getStackTraceString(e))
            }
        }

        // params is appended as given, so it must carry its own separator; for example, params
        // "?id=7" makes the path end in /channel?id=7.
        val uri = "$host/channel$params"
        KKDebug.info(TAG, "connect uri: $uri")
        // Any earlier socket gets close() before it is replaced. Handlers bound to it are not carried
        // over, so attachPlaybackCallback must run again for the new socket.
        socket?.close()
        // If IO.socket throws URISyntaxException, the old socket has already been closed, but the
        // field still refers to it.
        val newSocket = IO.socket(uri, options)
        newSocket.connect()
        // The field changes only after connect() returns, so until then isConnected() still reports on
        // the previous socket.
        socket = newSocket
    }

    /**
     * Returns false when there is no socket, and otherwise the library's own connected state.
     */
    fun isConnected() = socket?.connected() ?: false

    /**
     * Maps the player's type code to the status string sent back to the server; for example, 2
     * gives "pause", and -1 (no player) gives "".
     */
    private fun playbackStateName(state: Int): String =
        when (state) {
            0 -> "stop"
            1 -> "play"
            2 -> "pause"
            else -> ""
        }

    /**
     * With no player it returns status "", song id "" and progress 0. The progress slot carries
     * the player's duration value.
     */
    private fun getMediaStatus(): Triple<String, String, Long> {
        val player = BRIVALORService.getOrCreatePlayer()
        val status = playbackStateName(player?.playerType ?: -1)
        val songId = BRIVALORService.getOrCreatePlayer()?.getCurrentTrack()?.id?.toString() ?: ""
        val progress = BRIVALORService.getOrCreatePlayer()?.duration ?: 0L
        return Triple(status, songId, progress)
    }

    /**
     * A fun interface, so callers can pass a lambda to addDisconnectListener.
     */
    fun interface DisconnectListener {
        fun call()
    }

    /**
     * Both check methods return without throwing, so every chain passes, and no accepted issuers
     * are reported.
     */
    private class TrustAllCertificates : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }

}
