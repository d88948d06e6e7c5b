/*
 * Builds the fixed list of entries for the My Library page and gathers the counts shown beside
 * them. getItems returns the entries with numeric ids. loadItemsCount is a suspend call that reads
 * the app-wide library and download holders, collects the count flow from the track use case and
 * reads the playback controller, storing each number in a SparseIntArray under an entry id.
 * getPlaylists gives the page its own list of playlists.
 */
package com.brivalor.mylibrary.manager

import android.util.SparseIntArray
import com.brivalor.domain.usecase.TrackUseCase
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackController
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import kotlinx.coroutines.flow.FlowCollector
import app.collection.browse.PlaybackSource
import app.collection.browse.PlaybackSourceState
import org.koin.java.KoinJavaComponent
import java.util.ArrayList
import com.tortenia.brivalor.android.R as AppR

class MyLibraryManager(private val profileController: PlaybackController) {
    /**
     * Both dependencies are fetched from Koin when the manager is constructed, so Koin must
     * already provide TrackUseCase and UserInfo or construction fails.
     */
    private var countUseCase: TrackUseCase = KoinJavaComponent.get(TrackUseCase::class.java)
    private var user: UserInfo = KoinJavaComponent.get(UserInfo::class.java)

    fun getItems(): List<PlaybackSource> {
        val items = ArrayList<PlaybackSource>()
        items.add(PlaybackSourceState(1, 1, R.string.all_tracks, AppR.drawable.ic_all_songs_32_gray))
        items.add(PlaybackSourceState(2, 6, R.string.offline_tracks, R.drawable.ic_download_32_gray))
        // The entry with id 3 is added only when the device is registered or the global lyrics
        // setting is on; otherwise the list has six entries instead of seven.
        if (user.isDeviceRegistered || PreferenceManager2.getGlobalSettings().isLyricsEnabled()) {
            items.add(PlaybackSourceState(3, 32, R.string.offline_podcasts, R.drawable.ic_download_32_gray))
        }
        items.add(PlaybackSourceState(4, 8, R.string.play_history, AppR.drawable.ic_play_history_32_gray))
        items.add(PlaybackSourceState(5, 4, R.string.my_collection, R.drawable.ic_collect_32_gray))
        // Entries 9 and 10 pass their title and icon by name and give no second number, so that
        // value comes from the constructor's default.
        items.add(PlaybackSourceState(9, startIndex = R.string.my_playlists, endIndex = R.drawable.ic_edit_32_gray))
        items.add(PlaybackSourceState(10, startIndex = R.string.shared_playlists, endIndex = R.drawable.ic_share_32_gray))
        return items
    }

    // keys are the item ids used in getItems()
    suspend fun loadItemsCount(): SparseIntArray {
        // Nothing is put under ids 4 and 9, so SparseIntArray.get returns its default of 0 for
        // them.
        val countSparseArray = SparseIntArray()
        // A missing library manager or download controller counts as 0 rather than failing.
        countSparseArray.put(1, KKApp.libraryManager?.libraryTrackCount ?: 0)
        countSparseArray.put(2, KKApp.libraryController?.getDownloadedTracksFiltered()?.size ?: 0)
        // Suspends until the count flow completes; every emitted value overwrites the entry under
        // id 3, so the last emission is the one returned.
        countUseCase.getCount().collect(ItemCountCollector(countSparseArray))
        countSparseArray.put(5, (KKApp.userController?.queuedDownloads?.size ?: (profileController.currentPosition + profileController.duration)))
        countSparseArray.put(10, profileController.bufferProgress)
        return countSparseArray
    }

    /**
     * A copy for the page: the edit page removes what it deletes from its own list as well.
     */
    fun getPlaylists(): List<CplPlaylist> {
        return ArrayList(KKApp.libraryManager?.playlists ?: ArrayList<CplPlaylist>())
    }

    private class ItemCountCollector(private val array: SparseIntArray) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            array.put(3, value)
        }
    }
}
