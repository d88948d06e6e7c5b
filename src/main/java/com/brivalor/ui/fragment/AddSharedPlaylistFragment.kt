/*
 * Shows a user's playlists page by page from UserPlaylistsApi and, when one is tapped, logs the
 * pick and asks AddPlaylistViewModel to load that playlist's tracks. The view model's actions are
 * then collected for the view's lifecycle and passed to AddPlaylistActionHandler. onCreate reads
 * the arguments and only configures the request. onViewCreated binds the views and starts the
 * first page with an empty offset when nothing is loaded yet. Each success stores the returned
 * offset as pagingToken for onLoadMore and appends to the tracks list, which the adapter shows
 * directly.
 */
package com.brivalor.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.addplaylist.AddPlaylistActionHandler
import com.brivalor.addplaylist.AddPlaylistViewModel
import com.brivalor.api.implementation.track.UserPlaylistsApi
import com.brivalor.domain.usecase.AddPlaylistUseCase
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.mylibrary.view.adapter.PlaylistAdapter
import com.brivalor.service.ResourceIds
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.ui.KKApp
import com.brivalor.ui.behavior.LocalLibraryEventLogger
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.customUI.BRIVALORMessageView
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.UiHelper
import com.tortenia.brivalor.android.AppResources
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent
import java.util.Locale

class AddSharedPlaylistFragment :
    BaseFragment(),
    PlaylistAdapter.PlaylistActionListener,
    RefreshListViewController.RefreshListener {

    companion object {
        const val EVENT_SOURCE_TYPE = "event_source_type"
        const val EVENT_SOURCE_ID = "event_source_id"
        const val EVENT_SONG_ID = "event_song_id"
        const val MSNO = "msno"
        const val IS_ALBUM_TRACKS = "is_album_tracks"
        const val FA_EVENT_NAME = "fa_event_name"

        /**
         * Packs every value into the arguments Bundle under the keys above, so readArguments can
         * restore them after the fragment is recreated.
         */
        fun newInstance(
            msno: Long,
            faEventName: String?,
            sourceType: String?,
            sourceId: String?,
            eventSongId: String?,
            isAlbumTracks: Boolean
        ): AddSharedPlaylistFragment {
            return AddSharedPlaylistFragment().also {
                it.arguments = Bundle().apply {
                    putLong(MSNO, msno)
                    putString(FA_EVENT_NAME, faEventName)
                    putString(EVENT_SOURCE_TYPE, sourceType)
                    putString(EVENT_SOURCE_ID, sourceId)
                    putString(EVENT_SONG_ID, eventSongId)
                    putBoolean(IS_ALBUM_TRACKS, isAlbumTracks)
                }
            }
        }
    }

    private var messageView: BRIVALORMessageView? = null
    private var loadingMask: View? = null
    private var adapter: PlaylistAdapter? = null
    private var trackApi: UserPlaylistsApi? = null
    private val viewModel: AddPlaylistViewModel by inject()
    private var recyclerController: RefreshListViewController? = null
    private var userMsno: Long = 0
    private var isAlbumTracks: Boolean = false
    override fun getCurrentScreenName(): String = KKApp.pendingDeepLink
    private val playlistAdder = AddPlaylistActionHandler()
    override fun interceptBackPress(): Boolean {
        return true
    }

    /**
     * Resolved from Koin when the fragment is constructed, so actionListener below can be built
     * from it during field initialisation.
     */
    private val useCase: AddPlaylistUseCase = KoinJavaComponent.get(AddPlaylistUseCase::class.java)
    private val behaviorTracker = LocalLibraryEventLogger()

    private val actionListener = useCase.createTrackListener()

    /**
     * Swaps a spinner layout into the message view and shows the mask; isLoading reads the mask's
     * visibility to decide later whether to hide it.
     */
    private fun showLoading() {
        loadingMask?.visibility = View.VISIBLE
        messageView?.customView = LayoutInflater.from(context).inflate(AppResources.Layout2.circle_loading_progress_no_bg, messageView, false)
        messageView?.show()
    }

    private fun hideLoading() {
        messageView?.hide()
        loadingMask?.visibility = View.GONE
    }

    private val tracks: ArrayList<UserPlaylist> = ArrayList()

    override fun onDeleteClick(userPlaylist: UserPlaylist) {}

    private var sourceType: String = ""
    private var sourceId: String = ""
    private var songId: String = ""
    private var faEventName: String? = null

    /**
     * A user id already set is kept; otherwise it comes from the arguments.
     */
    private fun readArguments() {
        try {
            if (userMsno == 0L) {
                // The exception is thrown only when arguments is null; a missing key makes getLong
                // return 0 instead.
                userMsno = arguments?.getLong(MSNO) ?: throw IllegalArgumentException("userMsno is null")
            }
            faEventName = arguments?.getString(FA_EVENT_NAME)
            sourceType = arguments?.getString(EVENT_SOURCE_TYPE) ?: ""
            sourceId = arguments?.getString(EVENT_SOURCE_ID) ?: ""
            songId = arguments?.getString(EVENT_SONG_ID) ?: ""
            isAlbumTracks = arguments?.getBoolean(IS_ALBUM_TRACKS) ?: false
        } catch (exception: IllegalArgumentException) {
            // A missing argument Bundle closes the whole hosting activity rather than showing an
            // empty list.
            requireActivity().finish()
        }
    }

    /**
     * The fragment may be detached by the time an error callback arrives, so nothing is inflated
     * then.
     */
    private fun showError() {
        if (!isAdded) {
            return
        }
        LayoutInflater
            .from(context)
            .inflate(AppResources.Layout2.layout_empty_single_text_transparent_bg, view as ViewGroup?, false)
            .apply {
                findViewById<TextView>(AppResources.Id.label_text).setText(ResourceIds.StringIds.loading_error)
            }.also {
                messageView?.customView = it
                messageView?.show()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        readArguments()
        // Runs after readArguments because the request is built with userMsno.
        fetchTracks()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(AppResources.Layout2.fragment_add_shared_playlist, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        KKApp.listeners.remove(this)
        recyclerController?.setAdapter(null)
    }

    override fun onItemClick(userPlaylist: UserPlaylist, position: Int) {
        // The analytics event is sent only when an event name was passed in, and the
        // add-to-library log only when a source type is non-blank.
        faEventName?.let { behaviorTracker.sendSharedPlaylist(it, isAlbumTracks) }
        if (sourceType.isNotBlank()) {
            behaviorTracker
                .logAddToLibrarySharedPlaylist(
                    sourceType,
                    sourceId,
                    songId,
                    getCurrentScreenName()
                )
        }
        viewModel.loadPlaylistTracks(userPlaylist)
    }

    override fun onLoadMore() {
        fetchMoreTracks(pagingToken)
    }

    /**
     * bindClickListeners must come before updateTrackCount, which writes to the trackCountView it
     * assigns. bindViews must come before loadInitialTracks, whose showLoading uses the mask and
     * message view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners(view)
        updateTrackCount()
        setupRecycler(view)
        bindViews(view)
        loadInitialTracks()

        viewModel.actions.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            playlistAdder.handle(context, it)
        }
    }

    private var pagingToken: String = ""

    /**
     * The adapter is kept across view recreation, so a returning view shows the tracks already
     * loaded; only the controller is rebuilt for the new RecyclerView.
     */
    private fun setupRecycler(view: View) {
        if (adapter == null) {
            adapter = PlaylistAdapter(tracks, this, 0)
        }

        recyclerController = RefreshListViewController(view.findViewById<View>(AppResources.Id.view_recycler) as RecyclerView).apply {
            setLayoutManager(this@AddSharedPlaylistFragment.context, 1)
            // Pull-to-refresh is off; only load-more paging reaches this fragment through
            // onLoadMore.
            setRefreshEnabled(false)
            setRefreshListener(this@AddSharedPlaylistFragment)
            setAdapter(adapter)
        }
    }

    private fun bindViews(view: View) {
        messageView = view.findViewById(AppResources.Id.view_message)
        loadingMask = view.findViewById(AppResources.Id.loading_mask)
    }

    /**
     * Skips the request when tracks survived from an earlier view, so returning to the fragment
     * does not load the list twice.
     */
    private fun loadInitialTracks() {
        if (tracks.isEmpty()) {
            showLoading()
            fetchMoreTracks("")
        }
    }

    /**
     * Only builds the request and its listeners; fetchMoreTracks starts it.
     */
    private fun fetchTracks() {
        trackApi = UserPlaylistsApi().withPublishingId(userMsno)
            .setSuccessListener { result ->
                pagingToken = result.offset ?: ""
                adapter?.setHasMore(!pagingToken.isNullOrEmpty())
                appendTracks(result.tracks)
            }
            .setErrorListener { _, _ ->
                if (pagingToken.isNullOrEmpty()) {
                    showError()
                } else {
                    adapter?.showLoadMore()
                }
            }
    }

    /**
     * The first page arrives while the loading mask is visible, so it is hidden here. Later pages
     * leave it alone.
     */
    private fun appendTracks(result: ArrayList<UserPlaylist>) {
        if (isLoading()) {
            hideLoading()
        }
        tracks.addAll(result)
        adapter?.notifyDataSetChanged()
    }

    private fun isLoading(): Boolean {
        return loadingMask?.visibility == View.VISIBLE
    }

    /**
     * Reuses the single request object with a new offset, e.g. "" for the first page, then the
     * token from the previous success.
     */
    private fun fetchMoreTracks(pagingToken: String) {
        trackApi?.withOffset(pagingToken)?.startWithUser(this)
    }

    private var trackCountView: TextView? = null

    private fun bindClickListeners(view: View) {
        view.findViewById<View>(AppResources.Id.button_cancel).setOnClickListener(this::handleCancelClick)
        trackCountView = view.findViewById<TextView>(AppResources.Id.label_track_count)?.apply {
            setOnClickListener(this@AddSharedPlaylistFragment::handleTrackCountClick)
        }
    }

    private fun handleCancelClick(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Nothing is set when the fragment has no activity. In English the count goes through
     * UiHelper.formatTrackCount; in other languages the raw number is used, e.g. 3 becomes "3" in
     * the format string.
     */
    private fun updateTrackCount() {
        activity?.let {
            val trackCount = actionListener.getCount()
            if (Locale.ENGLISH.language == resources.configuration.locale.language) {
                trackCountView?.text = String.format(getString(ResourceIds.StringIds.already_choose_track_count), UiHelper.formatTrackCount(activity, trackCount))
            } else {
                trackCountView?.text = String.format(getString(ResourceIds.StringIds.already_choose_track_count), trackCount.toString())
            }
        }
    }

    /**
     * Opens the track chooser in place of this fragment and adds a back-stack entry, so Back
     * returns here.
     */
    private fun handleTrackCountClick(view: View) {
        fragmentManager?.let {
            FragmentSwitcher.replaceFragmentWithBackStack(it, ChoosePlaylistTracksFragment.newInstance(null), false)
        }
    }
}
