/*
 * Shows the add-to-playlist screen as a slide-up activity: tracks staged in the companion object
 * go to an injected use case, and the intent's analytics extras go to the fragment. Callers call
 * setTracks before starting the activity. createFragment first runs loadExtras, which consumes and
 * resets the staged list, then builds the fragment's argument bundle. Back presses pop the
 * fragment back stack unless the current fragment asks to close or at most one entry remains.
 */
package com.brivalor.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brivalor.domain.usecase.AddPlaylistUseCase
import com.brivalor.library.app.AppHelper
import com.brivalor.service.`object`.Track
import com.brivalor.ui.KKApp
import com.brivalor.ui.fragment.AddPlaylistFragment
import com.tortenia.brivalor.android.R
import org.koin.android.ext.android.inject

class AddPlaylistActivity : SlideUpActivity() {
    companion object {
        const val NEW_PLAYLIST_NAME_KEY = "new_playlist_name"
        const val IS_ALBUM_TRACKS_KEY = "is_album_tracks"
        const val SELECTED_POSITION_KEY = "selected_position"
        const val FA_EVENT_NAME_KEY = "fa_event_name"
        const val EVENT_SCREEN_NAME_KEY = "event_screen_name"
        const val EVENT_SOURCE_TYPE_KEY = "event_source_type"
        const val EVENT_SOURCE_ID_KEY = "event_source_id"
        const val EVENT_SONG_ID_KEY = "event_song_id"
        /**
         * Shared by all instances and reset after loadExtras reads it, so a launch without a fresh
         * setTracks call passes no tracks to the use case.
         */
        private var tracks: ArrayList<Track> = ArrayList()
        fun setTracks(addTracks: ArrayList<Track>) {
            tracks = addTracks
        }
    }

    private var screenName: String? = ""
    private var faEventName: String? = null
    private var eventSourceType: String? = null
    private var eventSourceId: String? = null
    private var eventSongId: String? = null
    private var eventScreenName: String? = null
    private val useCase by inject<AddPlaylistUseCase>()

    private fun loadExtras() {
        // The starting intent; BaseActivity's field of this name holds an activity result.
        val intent = getIntent()
        screenName = intent.getStringExtra("screen_name")
        faEventName = intent.getStringExtra(FA_EVENT_NAME_KEY)
        eventScreenName = intent.getStringExtra(EVENT_SCREEN_NAME_KEY)
        eventSourceType = intent.getStringExtra(EVENT_SOURCE_TYPE_KEY)
        eventSourceId = intent.getStringExtra(EVENT_SOURCE_ID_KEY)
        eventSongId = intent.getStringExtra(EVENT_SONG_ID_KEY)
        if (tracks.isNotEmpty()) {
            // A missing extra yields -1, so every track goes through applyTracks; a value such as
            // 0 applies the tracks with the first one selected.
            val selectedPosition = intent.getIntExtra(SELECTED_POSITION_KEY, -1)
            if (selectedPosition >= 0) {
                useCase.applyTracksWithSelection(tracks, selectedPosition)
            } else {
                useCase.applyTracks(tracks)
            }
            // The playlist name and album flag are only set when tracks were staged; a missing
            // name becomes an empty string.
            useCase.playlistName = intent.getStringExtra(NEW_PLAYLIST_NAME_KEY) ?: ""
            useCase.fromAlbum = intent.getBooleanExtra(IS_ALBUM_TRACKS_KEY, false)
            // The field gets a new list instead of being cleared, so the list handed to the use
            // case is not emptied.
            tracks = ArrayList()
        }
    }

    override fun createFragment(): Fragment {
        loadExtras()
        val args = Bundle()
        args.putString("screen_name", screenName)
        // Only this key is left out when null; the three source and song keys below are always
        // put, even when null.
        if (faEventName != null) {
            args.putString(FA_EVENT_NAME_KEY, faEventName)
        }
        val screen = eventScreenName
        // A non-blank event screen name is stored in KKApp.pendingDeepLink instead of the bundle;
        // null or blank values leave it unchanged.
        if (screen != null && screen.isNotBlank()) {
            KKApp.pendingDeepLink = screen
        }
        args.putString(EVENT_SOURCE_TYPE_KEY, eventSourceType)
        args.putString(EVENT_SOURCE_ID_KEY, eventSourceId)
        args.putString(EVENT_SONG_ID_KEY, eventSongId)
        return AddPlaylistFragment.newInstance(args)
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.sub_fragment)
        // For example, with two back-stack entries and a fragment that does not ask to close, one
        // entry is popped with animation type 2 and the activity stays open.
        val doDefault = if (currentFragment is AppHelper) {
            currentFragment.shouldCloseOnBack() || supportFragmentManager.backStackEntryCount <= 1
        } else {
            supportFragmentManager.backStackEntryCount <= 1
        }

        if (doDefault) {
            super.onBackPressed()
        } else {
            AppHelper.setAnimationType(2)
            supportFragmentManager.popBackStack()
        }
    }
}
