/*
 * Runs a local MockWebServer on a fixed port that answers every request through
 * ApiMockingMatcher.match. start() reserves the start under a lock, then builds the server on an
 * IO coroutine and publishes its base URL in serverAddress. close() shuts the server down. Both
 * methods lock the object's monitor, so the starting flag lets a close() that arrives before the
 * coroutine runs cancel the setup.
 */
package com.brivalor.api.mocking

import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

object ApiMockingManager {

    const val TAG = "BRIVALORLocalServer"
    private const val PORT = 12345

    private var server: MockWebServer? = null

    @JvmField
    var started = false

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later start() calls can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField
    var serverAddress: String = ""

    private val dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            return ApiMockingMatcher.match(request)
        }
    }

    /**
     * True while the background setup runs, so a second start() starts no second server and a
     * close() in that time stops the setup. started keeps meaning the server is up.
     */
    private var starting = false

    @JvmStatic
    fun close() {
        KKDebug.debug(TAG, "Close local server.")

        synchronized(this) {
            // Clearing starting before the check also cancels a setup that is still waiting in the
            // coroutine.
            starting = false
            if (!started) {
                KKDebug.debug(TAG, "Local server isn't started yet.")
                return
            }

            server?.shutdown()
            server = null

            started = false
        }
    }

    @JvmStatic
    fun start() {
        KKDebug.debug(TAG, "Start local server.")

        synchronized(this) {
            if (started || starting) {
                KKDebug.debug(TAG, "Local server has been started.")
                return
            }
            starting = true
        }

        scope.launch {
            synchronized(ApiMockingManager) {
                // close() ran after start() reserved the setup, so no server is made.
                if (!starting) return@launch
                starting = false
                server = MockWebServer()
                server?.dispatcher = dispatcher
                server?.start(PORT)
                serverAddress = server?.url("").toString()
                started = true
            }
        }
    }
}
