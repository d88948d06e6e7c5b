/*
 * Shows and clears a full-screen interstitial dialog for a fragment activity by listening to the
 * ad host's playback callbacks. init registers the listener and makes this object the host's ad
 * controller. When the host reports onStatus for an Interstitial, show queues a dialog hosting
 * InterstitialAdFragment in the app-wide dialog queue. When onLoaded arrives for an Interstitial,
 * load removes that dialog by its id. destroy clears the dialog and undoes both registrations made
 * by init.
 */
package com.brivalor.advertisement.manager

import app.ad.AdAction
import app.ad.AdError
import app.ad.AdState
import app.ad.AdType
import app.ads.AdController
import app.ads.AdFragmentHost
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.brivalor.advertisement.interstitial.InterstitialAdFragment
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogObjectBase
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.R
import com.brivalor.ui.KKApp
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.view.PlaybackCallback

class InterstitialAdManager(
    private val kkAdvertisementManager: AdFragmentHost,
    private val activity: FragmentActivity,

    ) : AdController, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * The coroutineContext getter reads this lazily, so declaring the scope after the override
     * still works.
     */
    private val coroutineScope: CoroutineScope = MainScope()

    private val listener = object : PlaybackCallback {
        override fun onRequest(type: AdType, errorType: AdError, sessionId: String) {

        }

        override fun onError(adShowState: AdState, sessionId: String) {

        }

        override fun onLoaded(
            type: AdType,
            flag: Boolean,
            closeReason: AdAction,
            sessionId: String
        ) {
            // This is logged as onClose because this callback ends the interstitial by removing
            // its dialog; other ad types are ignored.
            KKDebug.debug("[onClose] $type")
            if (type != AdType.Interstitial) {
                return
            }
            load()
        }

        override fun onStatus(type: AdType, id: String, sessionId: String) {
            KKDebug.debug("[onShow] $type")
            if (type != AdType.Interstitial) {
                return
            }
            show()
        }
    }

    override fun load() {
        val dialogQueue = KKApp.dialogQueue
        dialogQueue.removeDialog(R.id.notification_interstitial_ad)
    }

    /**
     * Returns true only while an InterstitialAdFragment is attached under its tag. Anything else
     * under that tag, or nothing, counts as not ready.
     */
    override fun isReady(): Boolean {
        return activity.supportFragmentManager.findFragmentByTag(InterstitialAdFragment.TAG) is InterstitialAdFragment
    }

    override fun show() {
        val className = InterstitialAdFragment::class.java.name

        // Build the full-screen interstitial dialog
        val alertDialog = DialogBuilder.AlertBuilder(R.id.notification_interstitial_ad)
            .setFragmentClassName(className)
            .setTheme(android.R.style.Theme_Translucent_NoTitleBar)
            .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            .setHeight(WindowManager.LayoutParams.MATCH_PARENT)
            .setWindowAnimation(com.tortenia.brivalor.android.R.style.PopupAnimation)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setFullScreen(true)
            .setPriority(DialogObjectBase.Priority.HIGH)
            .build()

        // Removing any queued dialog with the same id first keeps repeated show calls from
        // stacking interstitials.
        load()
        val dialogQueue = KKApp.dialogQueue
        dialogQueue.addDialog(alertDialog)
    }

    override fun destroy() {
        // Clears the dialog before detaching, so no interstitial stays queued once callbacks stop.
        load()
        kkAdvertisementManager.removeListener(listener)
        kkAdvertisementManager.setAdController(null)
    }

    override fun init() {
        kkAdvertisementManager.addListener(listener)
        kkAdvertisementManager.setAdController(this)
    }
}
