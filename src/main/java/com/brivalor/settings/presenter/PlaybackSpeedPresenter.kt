package com.brivalor.settings.presenter

import com.brivalor.service.BRIVALORService
import com.brivalor.service.preferences.PreferenceManager2

class PlaybackSpeedPresenter {
    interface PlaybackSpeedView {
        fun showSpeed(speed: Int)
    }

    private var view: PlaybackSpeedView? = null

    private fun refreshView() {
        view?.showSpeed(PreferenceManager2.getUserScopedStoreN().getPlaybackSpeed())
    }

    fun attachView(view: PlaybackSpeedView) {
        this.view = view
        // The stored speed is shown as soon as a view attaches.
        refreshView()
    }

    fun detachView() {
        view = null
    }

    fun applySpeed(speed: Int) {
        // The speed is stored and marked as changed even when no player exists to apply it now.
        PreferenceManager2.getUserScopedStoreN().setPlaybackSpeed(speed)
        PreferenceManager2.getUserScopedStoreN().setPlaybackSpeedChanged(true)
        BRIVALORService.player?.setSpeed(speed)
    }
}
