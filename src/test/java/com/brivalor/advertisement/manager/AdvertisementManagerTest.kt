package com.brivalor.advertisement.manager

import app.ad.AdAction
import app.ad.AdError
import app.ad.AdState
import app.ad.AdType
import app.ads.AdFragmentHost
import app.view.PlaybackCallback
import com.brivalor.ui.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Interstitial ads: without a supported ad service in the ad config, a requested interstitial is
 *  reported as not supported and nothing is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class AdvertisementManagerTest {

    @Test
    fun unsupportedAdServiceReportsFailureAndShowsNothing() {
        val ads = KoinJavaComponent.get<AdFragmentHost>(AdFragmentHost::class.java)
        val failures = mutableListOf<Pair<AdType, AdError>>()
        ads.addListener(object : PlaybackCallback {
            override fun onRequest(adType: AdType, adError: AdError, data: String) {
                failures += adType to adError
            }
            override fun onLoaded(adType: AdType, didShowContent: Boolean, adAction: AdAction, data: String) {}
            override fun onStatus(adType: AdType, localData: String, data: String) {}
            override fun onError(adState: AdState, data: String) {}
        })

        ads.showAd(AdType.Interstitial, "session-1", false)
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(AdType.Interstitial to AdError.NotSupport), failures)
        assertFalse(ads.isPaused())
        assertNull(ads.getCurrentAd())
    }
}
