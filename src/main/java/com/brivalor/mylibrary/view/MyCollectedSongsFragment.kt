/*
 * Shows the user's collected songs in a recycler list and passes each tap to
 * CollectedSongsPresenter, which calls back through the CollectedSongsView methods to show
 * loading, empty or content states, action sheets and the add-to-playlist screen. The order of
 * lifecycle calls matters: the presenter is built in onCreate, attached in onStart and detached in
 * onStop, while view controllers are rebuilt in onViewCreated and stop observing in onDestroyView.
 * The track list is reloaded from three sources: collection changes from CollectionController
 * (listening from onCreate to onDestroy), content updates from CPLController (listening from
 * onResume to onPause), and message bundles in onMessageExtras. The presenter's isLoggedIn flag is
 * shared between onCollectionChanged and onResume so that a change seen while paused is reloaded
 * on resume.
 */
package com.brivalor.mylibrary.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.mylibrary.presenter.CollectedSongsPresenter
import com.brivalor.mylibrary.view.behavior.MyCollectionsEventLogger
import com.brivalor.service.controller.CPLController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Track
import com.brivalor.service.util.DialogFactory
import com.brivalor.tracklist.viewcontroller.ViewController
import com.brivalor.tracklist.viewcontroller.recycler.tracks.TracksRecyclerViewController
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.AddPlaylistActivity
import com.brivalor.ui.activity.MainActivity
import com.brivalor.ui.activity.SlideUpActivity
import com.brivalor.ui.behavior.SwitchCollectionNoticeLogger
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.customUI.BRIVALORMessageView
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.fragment.actiondialog.TrackMenuListener
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.fragment.dialog.ToastDialog2
import com.tortenia.brivalor.android.R
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.playback.listener.PlayerEventAdapter

/**
 * Serves as both the presenter's view and a collection-change listener, so callbacks can arrive
 * from the presenter and from CollectionController.
 */
class MyCollectedSongsFragment : BaseFragment(), CollectionController.CollectionListener, CollectedSongsPresenter.CollectedSongsView {

    private lateinit var recyclerView: RecyclerView
    private lateinit var primaryActionBar: View
    private lateinit var primaryActionPlayButton: View
    private lateinit var primaryActionBarAddToPlaylistButton: View
    private lateinit var primaryActionBarAddToQueueButton: View
    private lateinit var primaryActionBarDownloadButton: View
    /**
     * Hosts the loading spinner, the empty-collection view or the empty-search view, and is hidden
     * to reveal the list.
     */
    private var messageView: BRIVALORMessageView? = null
    private lateinit var presenter: CollectedSongsPresenter
    /**
     * Both empty views are inflated once in initEmptyViews and then swapped into messageView by
     * showEmpty and showOfflineEmpty.
     */
    private var emptyCollectionView: View? = null
    private var emptySearchResultView: View? = null
    /**
     * Stays null until initRecyclerView runs, so every use goes through a safe call.
     */
    private var tracksController: TracksRecyclerViewController? = null
    /**
     * Cleared and refilled on each onViewCreated, so a recreated view does not leave stale
     * controllers registered for lifecycle and configuration events.
     */
    private val viewControllers = mutableListOf<ViewController<*, *>>()
    private val collectionService: PlaybackService by inject()
    /**
     * Registered only while resumed; it reloads tracks when an update reports that the collection
     * changed and ignores other content updates.
     */
    private val playbackListener = object : PlayerEventAdapter() {

        override fun onContentUpdated(updateCollection: Boolean) {
            if (updateCollection) {
                presenter.loadTracks()
            }
        }
    }

    private fun setPrimaryActionBarVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the list takes over the bar's space while searching.
        primaryActionBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun initEmptyViews(view: View) {
        messageView = view.findViewById(R.id.view_message)
        // attachToRoot is false, so the view stays detached until showEmpty places it in
        // messageView.
        emptyCollectionView = LayoutInflater.from(context).inflate(R.layout.layout_empty_collection, this.view as ViewGroup?, false)
        val discoverButton = emptyCollectionView?.findViewById<TextView>(R.id.button_discover)
        emptyCollectionView?.findViewById<TextView>(R.id.label_title)?.text = resources.getString(com.brivalor.service.R.string.empty_collected_songs_title)
        discoverButton?.text = resources.getString(com.brivalor.service.R.string.search_songs_now)
        discoverButton?.setOnClickListener(this::onDiscoverClick)
        emptySearchResultView = LayoutInflater.from(context).inflate(R.layout.layout_empty_single_text_transparent_bg, this.view as ViewGroup?, false)
        emptySearchResultView?.findViewById<TextView>(R.id.label_text)?.text = resources.getString(com.brivalor.service.R.string.empty_search_result_title)
    }

    private fun onDiscoverClick(view: View) {
        // The search screen opens only when collectionService invokes the listener passed here,
        // not at the moment of the click.
        collectionService.addOnCompleteListener {
            openMainSearch()
        }
    }

    private fun openMainSearch() {
        (requireActivity() as MainActivity).showDiscover()
    }

    private fun initPrimaryActionBar(view: View) {
        primaryActionBar = view.findViewById(R.id.layout_primary_action_bar)
        // The play-all action is bound to the view with id button_shuffle.
        primaryActionPlayButton = primaryActionBar.findViewById(R.id.button_shuffle)
        primaryActionBarAddToQueueButton = primaryActionBar.findViewById(R.id.button_add_to_queue)
        primaryActionBarAddToPlaylistButton = primaryActionBar.findViewById(R.id.button_add)
        primaryActionBarDownloadButton = primaryActionBar.findViewById(R.id.button_download_all)
        primaryActionBar.findViewById<ImageView>(R.id.view_divider_button_add).visibility = View.VISIBLE
        primaryActionBar.findViewById<ImageView>(R.id.view_divider_download_all).visibility = View.VISIBLE
        // The add-to-queue button is not forced visible here, so its visibility is whatever the
        // layout gives it.
        primaryActionBar.visibility = View.VISIBLE
        primaryActionPlayButton.visibility = View.VISIBLE
        primaryActionBarAddToPlaylistButton.visibility = View.VISIBLE
        primaryActionBarDownloadButton.visibility = View.VISIBLE
        primaryActionPlayButton.setOnClickListener(this::onPlayClick)
        primaryActionBarAddToQueueButton.setOnClickListener(this::onAddToQueueClick)
        primaryActionBarAddToPlaylistButton.setOnClickListener(this::onAddToPlaylistClick)
        primaryActionBarDownloadButton.setOnClickListener(this::onDownloadAllClick)
    }

    private fun onPlayClick(view: View) {
        presenter.requestPlayAll()
        // The play-all event is logged after the request, using the source type and id of the
        // presenter's current source.
        val playbackInfo = presenter.source.trackingInfo.sourceType
        MyCollectionsEventLogger().trackPlayAllFromSource(
            playbackInfo,
            presenter.source.trackingInfo.sourceId
        )
    }

    private fun onAddToQueueClick(view: View) {
        // The localized my_collection string is passed to the presenter as the name, and then the
        // add-all event is logged.
        presenter.createPlaylist(resources.getString(com.brivalor.service.R.string.my_collection))
        MyCollectionsEventLogger().trackAddAll()
    }

    private fun onAddToPlaylistClick(view: View) {
        presenter.addToPlaylist()
    }

    private fun onDownloadAllClick(view: View) {
        presenter.requestDownload()
    }

    private fun initRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.view_recycler)
        // The controller gets the presenter's track list and stays in the loading state until the
        // presenter reports a result; swipe-to-delete is turned off for this screen.
        tracksController = TracksRecyclerViewController(recyclerView).also {
            it.setTracks(presenter.tracks)
            it.showLoading()
            it.disableSwipeDelete()
            it.addListener(object : TracksRecyclerViewController.TracksListener {
                // The loading state of a row is ignored on this screen.
                override fun onLoadingStateChanged(position: Int, loading: Boolean) = Unit

                override fun onItemPlayed(position: Int) {
                    presenter.showActionSheet(position)
                }

                override fun onItemDeleted(position: Int) {
                    presenter.onTrackIndexSelected(position)
                }

                override fun onTrackAdded(track: Track) {
                    // Here `it` is the controller from the enclosing also block, so only the row
                    // with that track id is refreshed.
                    it.refreshTrack(track.id)
                }

                override fun onDownloadClick(track: Track) {
                    MyCollectionsEventLogger().trackSongCollectIconClick(track)
                    // The removal dialog is queued instead of shown at once; confirming uncollects
                    // the track through the presenter and logs it with type "song", while
                    // cancelling only logs the cancel.
                    KKApp.dialogQueue.addDialog(
                        DialogFactory.createRemoveCollectionDialogWithActions({
                            presenter.onTrackSelected(track)
                            SwitchCollectionNoticeLogger.logSwitchCollectionUncollect(track.id.toString(), "song")
                        }, {
                            SwitchCollectionNoticeLogger.logSwitchCollectionCancel("song")
                        })
                    )
                }

                override fun onPositionChanged(position: Int) {
                    presenter.requestPlayFrom(position)
                    // Assumes position is a valid index into presenter.tracks; an index outside
                    // the list throws before the event is logged.
                    val albumId = presenter.tracks[position].id.toString()
                    val playbackInfo = presenter.source.trackingInfo.sourceType
                    MyCollectionsEventLogger().trackPlaySong(
                        albumId,
                        position,
                        playbackInfo,
                        presenter.source.trackingInfo.sourceId
                    )
                }

            })
            it.registerCallback(object : TracksRecyclerViewController.TracksCallback {
                // The source is read from the presenter on each call, so the controller always
                // sees the presenter's current source.
                override fun getSource(): PlayParams {
                    return presenter.source
                }
            })
            // Registering the controller here lets onViewCreated, onDestroyView and
            // onConfigurationChanged reach it.
            viewControllers.add(it)
        }
    }

    /**
     * This is the positive action of showAlert: it closes the swiped row, deselects the track,
     * reloads the list and then shows the removal toast.
     */
    override fun highlightTrack(position: Int) {
        tracksController?.closeSwipeItem(position)
        presenter.deselectTrack(position)
        presenter.loadTracks()
        ToastDialog2(context, com.brivalor.service.R.string.collection_removed)
            .setIcon(com.brivalor.service.R.drawable.ic_collect_32_white)
            .show()
    }

    override fun showActionSheet(tracks: ArrayList<Track>, position: Int, behavior: TrackMenuListener, screenName: String) {
        activity?.let {
            // Nothing is shown when the fragment has no activity; the dialog is added with an
            // empty tag.
            ActionDialogFactory.createTrackActionDialog(it, tracks, position, presenter.source.type, screenName, null, null, behavior).show(it.supportFragmentManager, "")
        }
    }

    override fun showAddToPlaylist(tracks: ArrayList<Track>) {
        activity?.let {
            // A screenshot of the activity at half scale and the track list are handed over
            // through static setters before the launch; only the flags and names travel in the
            // intent.
            SlideUpActivity.setPendingBitmap(BitmapUtils.captureActivity(it, 0.5f))
            AddPlaylistActivity.setTracks(tracks)
            val intent = Intent(it, AddPlaylistActivity::class.java).apply {
                putExtra("is_album_tracks", false)
                putExtra("new_playlist_name", resources.getString(com.brivalor.service.R.string.my_collection))
                putExtra("screen_name", "")
            }
            // The result comes back to the activity with request code 1, and
            // overridePendingTransition(0, 0) turns off the switch animation.
            it.startActivityForResult(intent, 1)
            it.overridePendingTransition(0, 0)
        }
    }

    override fun scrollToPosition(position: Int) {
        // The list is always reset and redrawn. Scrolling happens only for a position above 0, so
        // passing 0 leaves the current scroll where it is.
        tracksController?.setTracks(presenter.tracks)
        tracksController?.refresh()
        if (position > 0) {
            recyclerView.scrollToPosition(position)
        }
    }

    override fun onMessageExtras(extras: Bundle) {
        super.onMessageExtras(extras)
        // Messages that arrive while the fragment is not added are dropped.
        if (isAdded) {
            when (extras.getInt("ui_message")) {
                // These codes reload the list and keep it at the first fully visible row, or at 0
                // when there is no controller.
                4, 13, 15 -> presenter.loadTracks(tracksController?.getFirstCompletelyVisiblePosition() ?: 0)
                19 -> {
                    // searching defaults to true and the key defaults to "". For example,
                    // searching=false with 3 tracks shows the bar and enables actions, while
                    // searching=true hides the bar and disables actions whatever the count.
                    val searching = extras.getBoolean("my_collection_searching_status", true)
                    presenter.setSearching(searching)
                    presenter.filterTracks(extras.getString("search_key", ""))
                    setPrimaryActionBarVisible(!searching)
                    setActionsEnabled(presenter.tracks.isNotEmpty() && !searching)
                }
            }
        }
    }

    override fun showLoading() {
        // A new spinner view is inflated on each call instead of being cached like the empty
        // views.
        messageView?.setCustomView(LayoutInflater.from(context).inflate(R.layout.circle_loading_progress_no_bg, messageView, false))
        messageView?.show()
    }

    override fun onCollectionChanged(collectibleType: Int, id: String, isCollected: Boolean) {
        // Only collectible type 1 triggers a reload; changes reported while not added are ignored.
        if (collectibleType == 1 && isAdded) {
            // when not resumed, tracks are loaded again in onResume
            if (!isResumed) {
                presenter.isLoggedIn = false
            }
            // The reload also runs at once, even when paused.
            presenter.loadTracks()
        }
    }

    override fun showContent() {
        messageView?.hide()
    }

    override fun showEmpty() {
        messageView?.setCustomView(emptyCollectionView)
        messageView?.show()
    }

    override fun setActionsEnabled(enabled: Boolean) {
        // The sort button changes only while resumed. The parent must be a MyCollectionFragment,
        // or the cast throws.
        if (isResumed) {
            (requireParentFragment() as MyCollectionFragment).setSortButtonVisible(enabled)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Configuration changes are forwarded to each registered view controller.
        viewControllers.forEach {
            it.onConfigurationChanged(newConfig)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CollectionController.addListener(this)
        // The presenter is built before any view exists, from three Koin-resolved dependencies and
        // the fragment arguments, so initRecyclerView can read its tracks.
        presenter = CollectedSongsPresenter(get(), get(), get(), arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_collected_songs, container, false)
    }

    override fun onDestroy() {
        // Removal pairs with the registration in onCreate, so collection callbacks can arrive
        // while the view is destroyed, which is why onCollectionChanged checks isAdded.
        CollectionController.removeListener(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        viewControllers.forEach {
            // Observers are removed before super so the controllers stop getting lifecycle events
            // from this fragment once the view is gone.
            lifecycle.removeObserver(it)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        // Removal pairs with the registration in onResume, so content updates are ignored while
        // paused.
        CPLController.removeListener(playbackListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        CPLController.let {
            it.addListener(playbackListener)
            // refresh is called after the listener is added, so an update it triggers can reach
            // playbackListener.
            it.refresh()
        }
        presenter.refreshState()
        // When the flag is false, for example after onCollectionChanged ran while paused, it is
        // set back to true and the tracks load once.
        if (!presenter.isLoggedIn) {
            presenter.isLoggedIn = true
            presenter.loadTracks()
        }
    }

    override fun onStart() {
        super.onStart()
        // The presenter calls back into this fragment only between onStart and onStop.
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recycler is set up before the action bar and the empty views, and only the
        // controllers made here are attached to the lifecycle.
        viewControllers.clear()
        initRecyclerView(view)
        initPrimaryActionBar(view)
        initEmptyViews(view)
        viewControllers.forEach {
            lifecycle.addObserver(it)
            arguments?.let { data -> it.onSaveInstanceState(data) }
        }
    }

    override fun showOfflineEmpty() {
        // Reuses the empty-search view, not the empty-collection view.
        messageView?.setCustomView(emptySearchResultView)
        messageView?.show()
    }

    override fun setSelectionEnabled(enabled: Boolean) {
        if (isResumed) {
            // The first menu item of the parent's toolbar changes only while resumed; any null
            // link in the chain skips the update without error.
            parentFragment?.view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.getItem(0)?.isVisible = enabled
        }
    }

    private fun showAlert(position: Int) {
        // The confirmation is queued. Remove runs highlightTrack, which reloads the list, and
        // Cancel only closes the swiped row at that position.
        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(com.brivalor.service.R.id.notification_remove_track_from_nowplaying_favorite)
                .setTitle(KKApp.getAppContext().getString(com.brivalor.service.R.string.remove_from_collected_songs))
                .setMessage(KKApp.getAppContext().getString(com.brivalor.service.R.string.alert_remove_track_from_nowplaying_favorite))
                .setPositiveButton(KKApp.getAppContext().getString(com.brivalor.service.R.string.remove), object : DialogManager.ClickCallback() {
                    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                        highlightTrack(position)
                    }
                })
                .setNegativeButton(KKApp.getAppContext().getString(com.brivalor.service.R.string.cancel), object : DialogManager.ClickCallback() {
                    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                        tracksController?.closeSwipeItem(position)
                    }
                }).build()
        )
    }

    override fun getCurrentScreenName(): String {
        // A fixed string, not derived from the class name at runtime.
        return "MyCollectedSongsFragment"
    }

    override fun highlightPlayingTrack(position: Int) {
        // Playing-track highlight requests are answered with the remove confirmation from
        // showAlert.
        showAlert(position)
    }
}
