/*
 * Shows the list of tracks still downloading, made up of view controllers that each wrap one part
 * of the TrackListBinding layout and a presenter that loads the tracks and handles the actions.
 * onCreateView builds the controllers in a fixed order and registers each with the lifecycle, then
 * creates the presenter. Controller listeners pass user events to the presenter, and the presenter
 * calls back through the TrackListView methods to show the list, the empty view or dialogs. The
 * presenter is attached in onStart and detached in onStop, so its callbacks arrive only while the
 * fragment is started.
 */
package com.brivalor.tracklist

import com.brivalor.service.util.DarkModeHelper
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import app.eventlog.LocalLibraryDownloadLog
import com.brivalor.domain.usecase.implementation.TrackQueueUseCase
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.DialogFactory
import com.brivalor.tracklist.presenter.DownloadingTrackListPresenter
import com.brivalor.tracklist.viewcontroller.ViewController
import com.brivalor.tracklist.viewcontroller.header.MyLibraryHeaderViewController
import com.brivalor.tracklist.viewcontroller.message.CircleLoadingViewController
import com.brivalor.tracklist.viewcontroller.message.EmptyMyLibraryViewController
import com.brivalor.tracklist.viewcontroller.primaryaction.PrimaryActionViewController
import com.brivalor.tracklist.viewcontroller.recycler.tracks.TracksRecyclerViewController
import com.brivalor.tracklist.viewcontroller.toolbar.MainToolbarViewController
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.AddPlaylistActivity
import com.brivalor.ui.activity.SlideUpActivity
import com.brivalor.ui.behavior.SwitchCollectionNoticeLogger
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.customUI.BaseDialogFragment
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.fragment.actiondialog.TrackMenuListener
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.databinding.TrackListBinding
import org.koin.android.ext.android.get

/**
 * Acts as the presenter's TrackListView and keeps the header, the toolbar and the primary action
 * bar in step with the collapsing app bar.
 */
class DownloadingTrackListFragment : BaseFragment(), DownloadingTrackListPresenter.TrackListView {

    private lateinit var bindingView: TrackListBinding
    /**
     * Created in onCreateView after every setup call, so the listeners registered there can reach
     * it only when an event fires later.
     */
    private lateinit var downloadingTrackListPresenter: DownloadingTrackListPresenter
    private lateinit var themeFactory: ThemeDecorator
    private lateinit var toolbarViewController: MainToolbarViewController
    private lateinit var headerViewController: MyLibraryHeaderViewController
    private lateinit var circleLoadingViewController: CircleLoadingViewController
    private lateinit var emptyMyLibraryViewController: EmptyMyLibraryViewController
    private lateinit var primaryActionViewController: PrimaryActionViewController
    private lateinit var tracksRecyclerViewController: TracksRecyclerViewController
    private lateinit var collectionController: CollectionController

    /**
     * Holds every controller built in onCreateView, so lifecycle observer registration, removal
     * and configuration changes can be passed to all of them in one loop.
     */
    private val viewControllers = ArrayList<ViewController<*, *>>()

    /**
     * Expanded uses the main toolbar decoration, and tints the cast button with the navigation
     * tint outside night mode. Collapsed uses a white cast button over a transparent toolbar with
     * white colors.
     */
    private fun applyToolbarTheme(expand: Boolean) {
        if (expand) {
            if (!DarkModeHelper.isNightMode()) {
                toolbarViewController.setCastButtonTint(
                    ThemeDecorator.resolveNavigationTintColor(context)
                )
            }
            themeFactory.decorateToolbarWithMain(toolbarViewController.toolbar)
        } else if (!expand) {
            toolbarViewController.setCastButtonTint(ContextCompat.getColor(requireContext(), android.R.color.white))
            themeFactory.applyToolbarColors(
                toolbarViewController.toolbar,
                R.color.transparent,
                R.color.brivalor_white,
                R.color.brivalor_white
            )
        }
    }

    private fun setupEmptyView() {
        emptyMyLibraryViewController = EmptyMyLibraryViewController(bindingView.layoutMessageControl).apply {
            setDescription("")
        }
        viewControllers.add(emptyMyLibraryViewController)
    }

    private fun setupHeaderView() {
        // The header starts fully transparent and gains opacity only through onAppBarOffsetChanged
        // as the app bar moves.
        headerViewController = MyLibraryHeaderViewController(bindingView.layoutHeaderContainer).apply {
            setImageResource(R.drawable.ic_download_32_white)
            setAlpha(0F)
            setTitle(getString(R.string.downloading))
        }
        viewControllers.add(headerViewController)
    }

    private fun setupLoadingView() {
        circleLoadingViewController = CircleLoadingViewController(bindingView.layoutMessageControl)
        viewControllers.add(circleLoadingViewController)
    }

    private fun setupPrimaryAction() {
        primaryActionViewController = PrimaryActionViewController(bindingView.layoutCoordinator).apply {
            addListener(object : PrimaryActionViewController.PrimaryActionListener {
                override fun onPlay() {
                    downloadingTrackListPresenter.onPlayAllClicked()
                }

                override fun onAddToPlaylist() {
                    downloadingTrackListPresenter.checkAndShowTracks()
                }

                override fun onExpandStarted() {
                    applyToolbarTheme(true)
                }

                override fun onCollapseStarted() {
                    applyToolbarTheme(false)
                }

                override fun onExpandFinished() {

                }

                override fun onAddToQueue() {
                    downloadingTrackListPresenter.addAllToQueue()
                }

                override fun onAppBarOffsetChanged(offset: Int, maxOffset: Int) {
                    // Turns the app bar offset into header opacity: an offset of -150 against a
                    // maxOffset of 300 gives 0.5, and an offset of 0 gives the starting alpha of
                    // 0.
                    headerViewController.setAlpha(-1f * offset / maxOffset)
                }
            })
            setActions(
                PrimaryActionViewController.PrimaryActionType.PLAY,
                PrimaryActionViewController.PrimaryActionType.ADD_TO_QUEUE,
                PrimaryActionViewController.PrimaryActionType.ADD_TO_PLAYLIST
            )
            // Reads back the expansion state that onPause wrote into the arguments, so a recreated
            // view reopens in the same expanded or collapsed state.
            arguments?.let {
                restoreState(it)
            }
            viewControllers.add(this)
        }
    }

    private fun setupTracksRecycler() {
        tracksRecyclerViewController = TracksRecyclerViewController(bindingView.recyclerview).apply {
            showLoading()
            addListener(object : TracksRecyclerViewController.TracksListener {
                override fun onLoadingStateChanged(pageNum: Int, success: Boolean) {
                }

                override fun onDownloadClick(track: Track) {
                    // The click is logged first, but the track is removed only after the user
                    // confirms the dialog queued on the app-wide dialog queue.
                    LocalLibraryDownloadLog.logCollectClick(track)

                    KKApp.dialogQueue.addDialog(
                        DialogFactory.createRemoveCollectionDialogWithActions(
                            {
                                downloadingTrackListPresenter.removeTrackFromCollection(collectionController, track)
                                // Redraws the list at once after the removal instead of waiting
                                // for the next load.
                                tracksRecyclerViewController.refresh()
                                // The uncollect event records the track id as a string with the
                                // item type "song". The cancel branch logs only the type.
                                SwitchCollectionNoticeLogger.logSwitchCollectionUncollect(
                                        track.id.toString(), "song"
                                )
                            },
                            {
                                SwitchCollectionNoticeLogger.logSwitchCollectionCancel(
                                        "song"
                                )
                            }
                        )
                    )
                }

                override fun onTrackAdded(track: Track) {
                    downloadingTrackListPresenter.loadTracks(true)
                }

                override fun onItemPlayed(position: Int) {
                    downloadingTrackListPresenter.showTrackOptions(position)
                }

                override fun onPositionChanged(position: Int) {
                    downloadingTrackListPresenter.onTrackClicked(position)
                }
                override fun onItemDeleted(position: Int) {
                    downloadingTrackListPresenter.clickTrackDeleteButton(position)
                }
            })

            registerCallback(object : TracksRecyclerViewController.TracksCallback {
                // Read on every call, so the recycler always gets the presenter's current play
                // parameters and never a copy saved at setup.
                override fun getSource(): PlayParams {
                    return downloadingTrackListPresenter.playerPlaylistParams
                }
            })
            viewControllers.add(this)
        }
    }

    private fun setupToolbar() {
        // Assigned before configuring, since applyToolbarTheme reads toolbarViewController
        toolbarViewController = MainToolbarViewController(bindingView.toolbar)
        toolbarViewController.apply {
            setTitle(getString(R.string.downloading))
            setOverflowVisible(true)
            setNavigationIcon(com.tortenia.brivalor.android.R.drawable.ic_back_toolbar)
            addListener(object : MainToolbarViewController.ToolbarListener {
                override fun onNavigationClicked() {
                    requireActivity().onBackPressed()
                }

                override fun onOverflowClicked() {
                    downloadingTrackListPresenter.refreshTracks()
                }
            })
            // Reads the primary action state, so setupPrimaryAction has to run before
            // setupToolbar, and the toolbar theme matches the restored expansion state from the
            // first frame.
            applyToolbarTheme(primaryActionViewController.state == PrimaryActionViewController.ExpansionState.EXPAND)
            viewControllers.add(this)
        }
    }

    override fun openTrackActionDialog(tracks: ArrayList<Track>, clickPosition: Int, behavior: TrackMenuListener, screenName: String) {
        // Does nothing when the fragment is not attached to an activity. The dialog's source type
        // is the presenter's play-parameter type.
        activity?.let { act ->
            val trackActionDialog =
                ActionDialogFactory.createTrackActionDialog(
                    act,
                    tracks,
                    clickPosition,
                    downloadingTrackListPresenter.playerPlaylistParams.type,
                    screenName,
                    null,
                    null,
                    behavior
                )
            trackActionDialog.show(act.supportFragmentManager, "")
        }
    }

    override fun showTracks(tracks: ArrayList<Track>) {
        activity?.let { act ->
            SlideUpActivity.setPendingBitmap(BitmapUtils.captureActivity(act, 0.5f))
            AddPlaylistActivity.setTracks(tracks)
            val intent = Intent(act, AddPlaylistActivity::class.java).apply {
                putExtra("is_album_tracks", false)
                putExtra("new_playlist_name", downloadingTrackListPresenter.playerPlaylistParams.title)
                putExtra("screen_name", downloadingTrackListPresenter.title)
            }
            // Launched from the activity, so the result with request code 1 goes to the activity's
            // onActivityResult and not to this fragment. The zero transition that follows turns
            // off the switch animation.
            act.startActivityForResult(intent, 1)
            act.overridePendingTransition(0, 0)
        }
    }

    override fun onMessageExtras(extras: Bundle?) {
        super.onMessageExtras(extras)

        // A null bundle has nothing to act on, so only the base class sees it.
        if (extras == null) {
            return
        }

        // getInt returns 0 when the key is absent, so a bundle without "ui_message" never triggers
        // a refresh. The queue is read again, as after a swipe delete, so a song whose download the
        // menu cancelled leaves the list.
        if (extras.getInt("ui_message") == 13) {
            downloadingTrackListPresenter.loadTracks(true)
            tracksRecyclerViewController.refresh()
        }
    }

    /**
     * Recolors the toolbar for the empty state and shows only the empty message, with the loading
     * spinner and the primary action bar hidden.
     */
    override fun showEmptyView() {
        toolbarViewController.setCastButtonTint(
            ThemeDecorator.resolveNavigationTintColor(context)
        )
        themeFactory.onAttached(toolbarViewController.toolbar)
        circleLoadingViewController.hide()
        primaryActionViewController.hide()
        emptyMyLibraryViewController.show()
    }

    override fun showTrackListUpdate(tracks: ArrayList<Track>) {
        // A fragment that is not attached has no fragment manager, and then no dialog opens.
        val manager = fragmentManager
        if (manager != null) {
            // The dialog is found by its tag, so a delete dialog that is already showing blocks a
            // second one. A dialog that exists but is not showing is replaced by a new one.
            val dialog = manager.findFragmentByTag("DownloadingActionDialog") as BaseDialogFragment?
            val isShowing = dialog?.dialog?.isShowing ?: false
            if (!isShowing) {
                ActionDialogFactory
                    .createDeleteTracksDialog2(requireContext(), tracks, tracksRecyclerViewController.getFirstCompletelyVisiblePosition())
                    .show(requireFragmentManager(), "DownloadingActionDialog")
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Each controller gets the new configuration after the fragment's own handling.
        viewControllers.forEach {
            it.onConfigurationChanged(newConfig)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        // Both are built once per fragment instance in onCreate, so they live longer than any view
        // created by onCreateView.
        themeFactory = ThemeDecorator(requireActivity())
        collectionController = CollectionController(requireContext())
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingView = TrackListBinding.inflate(inflater, container, false)
        // onCreateView can run again on the same instance, for example after returning from the
        // back stack. Clearing the list stops the old controllers from getting events twice and
        // from staying registered.
        viewControllers.clear()
        setupHeaderView()
        setupEmptyView()
        setupLoadingView()
        setupPrimaryAction()
        setupTracksRecycler()
        setupToolbar()
        // The presenter gets its use case, playback service and user info from Koin.
        downloadingTrackListPresenter = DownloadingTrackListPresenter(
            get<TrackQueueUseCase>(),
            get<PlaybackService>(),
            get<UserInfo>()
        )
        viewControllers.forEach {
            // Each controller follows the fragment's lifecycle until onDestroyView removes it.
            lifecycle.addObserver(it)
        }
        return bindingView.root
    }

    override fun onDestroyView() {
        // Removes the same observers that onCreateView added, before the view is torn down.
        viewControllers.forEach {
            lifecycle.removeObserver(it)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        // Writes the expansion state into the arguments bundle, which survives view recreation, so
        // restoreState in setupPrimaryAction can read it back.
        arguments?.let {
            primaryActionViewController.onSaveInstanceState(it)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onStart has attached the view, so the loading spinner shows and the presenter
        // can deliver its result at once. The load runs on every resume, for example after
        // returning from AddPlaylistActivity.
        circleLoadingViewController.show()
        downloadingTrackListPresenter.loadTracks(false)
    }

    override fun onStart() {
        super.onStart()
        downloadingTrackListPresenter.attachView(this)
    }

    override fun onStop() {
        downloadingTrackListPresenter.detachView()
        super.onStop()
    }

    override fun showTrackList(tracks: ArrayList<Track>) {
        emptyMyLibraryViewController.hide()
        circleLoadingViewController.hide()
        tracksRecyclerViewController.setTracks(tracks)
        primaryActionViewController.show()

        // The header takes the album of the first track whose album id is not -1. For album ids
        // -1, 42 and 7 it shows album 42. If every id is -1, the header album stays as it was.
        loop@for (track in tracks) {
            if (track.album.id == -1) {
                continue
            }
            headerViewController.setAlbum(track.album)

            break@loop
        }
    }
}
