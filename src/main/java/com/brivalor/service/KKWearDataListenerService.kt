/*
 * Answers login requests from connected Wear devices: onMessageReceived picks out the
 * "/request-login" path, and tryToSyncLogin decides, inside a main-scope coroutine, whether to
 * reply to the sending node at once, after a login attempt, or after opening the home screen.
 * Replies go through WearConnectionUtils.sendLoginResponse, keyed by the source node id. The
 * coroutine scope lives as long as the service and is cancelled in onDestroy.
 */
package com.brivalor.service

import android.content.Intent
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.controller.WearConnectionUtils
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.playback.listener.LoginStateListener
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class KKWearDataListenerService: WearableListenerService(), KoinComponent, CoroutineScope by MainScope() {
    companion object {
        private val TAG = KKWearDataListenerService::class.java.simpleName
    }

    private val syncManager: PlaybackService by inject()
    private val accountInfo: UserInfo by inject()

    private var lastMessageTime = 0L

    override fun onDestroy() {
        // Cancels any coroutines launched by tryToSyncLogin that are still pending, before the
        // service itself is torn down.
        cancel()
        super.onDestroy()
    }

    // Registers a one-shot listener and starts the login; the listener removes itself on any outcome.
    private fun syncWithCallbacks(onSuccess: () -> Unit, onFailure: () -> Unit) {
        syncManager.playTrack(object : LoginStateListener {
            override fun onLoginSuccess() {
                syncManager.enqueueTrack(this)
                onSuccess.invoke()
            }

            override fun onLoginCancel() {
                syncManager.enqueueTrack(this)
                onFailure.invoke()
            }

            override fun onLoginError(errorCode: Int) {
                syncManager.enqueueTrack(this)
                onFailure.invoke()
            }

            override fun onLoginTimeout() {
                syncManager.enqueueTrack(this)
                onFailure.invoke()
            }
        })
        syncManager.resumePlayback()
    }

    private fun openHomeForNode(node: String) {
        // The reply to the node waits until the ready callback fires, while the home activity
        // starts right away. NEW_TASK is needed because a service has no task of its own to start
        // an activity in.
        syncManager.addOnReadyListener {
            WearConnectionUtils.sendLoginResponse(node)
        }
        startActivity(Intent("com.brivalor.widget.show_home").setPackage(packageName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        val path = messageEvent.path
        val nodeId = messageEvent.sourceNodeId
        KKDebug.info(TAG, "WearMessageReceived: $path, nodeId: $nodeId")
        lastMessageTime = System.currentTimeMillis()
        // Any other path is only logged.
        if (path == "/request-login") {
            tryToSyncLogin(nodeId)
        }
    }

    private fun tryToSyncLogin(nodeId: String) {
        launch {
            // Decision order: an active account gets a reply at once. Otherwise, a non-empty
            // stored login uid gets a reply either directly or, when sync is enabled, after a
            // login attempt whose failure falls back to the home screen. A null or empty uid goes
            // straight to the home screen.
            if (accountInfo.isActive()) {
                WearConnectionUtils.sendLoginResponse(nodeId)
            } else {
                val deviceGuid = PreferenceManager2.getDeviceStoreH().getLoginUid()
                if (deviceGuid?.isNotEmpty() == true) {
                    val shouldSyncUserDevice = PreferenceManager2.getUserScopedStoreN().isSyncEnabled()
                    if (shouldSyncUserDevice) {
                        syncWithCallbacks(onSuccess = {
                            WearConnectionUtils.sendLoginResponse(nodeId)
                        }, onFailure = {
                            openHomeForNode(nodeId)
                        })
                    } else {
                        WearConnectionUtils.sendLoginResponse(nodeId)
                    }
                    return@launch
                } else {
                    openHomeForNode(nodeId)
                }
            }
        }
    }
}
