/*
 * Shows and changes the playback speed, which is passed to and from the view as the ordinal of
 * PlaybackSpeed.
 */
package com.brivalor.settings.presenter

import com.brivalor.library.media.PlaybackSpeed
import com.brivalor.service.BRIVALORService
import com.brivalor.service.preferences.PreferenceManager2

class PlaybackSpeedPresenter {
    interface PlaybackSpeedView {
        fun showSpeed(speed: Int)
    }

    private var view: PlaybackSpeedView? = null

    private fun refreshView() {
        view?.showSpeed(PreferenceManager2.getUserScopedStoreN().getPlaybackSpeed().ordinal)
    }

    fun attachView(view: PlaybackSpeedView) {
        this.view = view
        refreshView()
    }

    fun detachView() {
        view = null
    }

    fun applySpeed(speed: Int) {
        // speed must be a valid ordinal or entries[] throws. The choice is saved and flagged as
        // changed even when no player exists, and the view is not refreshed here.
        val playbackSpeed = PlaybackSpeed.entries[speed]
        PreferenceManager2.getUserScopedStoreN().setPlaybackSpeed(playbackSpeed)
        PreferenceManager2.getUserScopedStoreN().setPlaybackSpeedChanged(true)
        BRIVALORService.player?.setPlaybackSpeed(playbackSpeed)
    }
}
