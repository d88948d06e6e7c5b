/*
 * Builds the About settings screen and opens its legal pages. onStart asks AboutSettingsProvider
 * for the item list and hands it to the attached view. Each open call waits for
 * loginController.addOnCompleteListener to run its callback, then assembles a URL from user data
 * and passes it to view.openUrl. The view is held only between attachView and detachView, so
 * callbacks that arrive after detach do nothing.
 */
package com.brivalor.settings.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.settings.SettingsItem
import app.settings.items.AboutSettingsProvider
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.DeviceInfo2

class AboutSettingsPresenter(
    private val aboutSettingsManager: AboutSettingsProvider,
    private val loginController: PlaybackService,
    private val appUtils: DeviceInfo2,
    private val user: UserInfo
) : DefaultLifecycleObserver {

    private var view: AboutSettingsView? = null

    fun attachView(view: AboutSettingsView) {
        this.view = view
    }

    fun openIpr() {
        // The page is not opened here; doOpenIpr runs only when the callback passed to
        // addOnCompleteListener is invoked, and doOpenTerms and doOpenPrivacy are reached the same
        // way.
        loginController.addOnCompleteListener { doOpenIpr() }
    }

    fun openTerms() {
        loginController.addOnCompleteListener { doOpenTerms() }
    }

    fun openPrivacy() {
        loginController.addOnCompleteListener { doOpenPrivacy() }
    }

    fun detachView() {
        view = null
    }

    private fun doOpenIpr() {
        val baseUrl = "https://www.music.example/about/"
        val key = appUtils.toUrlKey(user.bitrate)
        val region = "/ipr"
        view?.openUrl(baseUrl + key + region)
    }

    private fun doOpenTerms() {
        val baseUrl = "https://www.music.example/about/"
        val key = appUtils.toUrlKey(user.bitrate)
        val region = "/terms?"
        val terms = "terr="
        // The page path is followed by "terr=" and user.photoUrl, appended as is; doOpenPrivacy
        // builds its query the same way.
        val country = user.photoUrl

        view?.openUrl(baseUrl + key + region + terms + country)
    }


    private fun doOpenPrivacy() {
        val baseUrl = "https://www.music.example/about/"
        val key = appUtils.toUrlKey(user.bitrate)
        val region = "/privacy?"
        val terms = "terr="
        val country = user.photoUrl

        view?.openUrl(baseUrl + key + region + terms + country)
    }

    private fun refresh() {
        view?.showItems(aboutSettingsManager.buildItems())
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        refresh()
    }

    interface AboutSettingsView {
        fun showItems(items: List<SettingsItem>)
        fun openUrl(url: String)
    }
}
